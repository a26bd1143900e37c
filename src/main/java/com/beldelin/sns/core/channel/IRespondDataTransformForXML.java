/*
 * Lets a respond object render itself as an XML string.
 */
package com.beldelin.sns.core.channel;

public interface IRespondDataTransformForXML {

	String toXMLString();
}

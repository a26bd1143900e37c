/*
 * Base for JSON respond transforms that keeps the wrapped respond bean for subclasses to read.
 */
package com.beldelin.sns.core.channel;

public abstract class AbstractRespondDataTransform<T> implements IRespondDataTransformForJSON {

	protected T respondBean;

	public AbstractRespondDataTransform(T respondBean) {
		super();
		this.respondBean = respondBean;
	}
}

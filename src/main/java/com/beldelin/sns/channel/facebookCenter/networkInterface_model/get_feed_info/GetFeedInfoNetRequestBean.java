/*
 * Empty request bean for the feed info call, carrying no fields.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

public class GetFeedInfoNetRequestBean {

}

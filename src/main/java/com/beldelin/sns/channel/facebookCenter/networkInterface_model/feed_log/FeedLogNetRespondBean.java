/*
 * Empty serializable result of a feed-log call; it carries no data fields.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log;

import java.io.Serializable;

public final class FeedLogNetRespondBean implements Serializable {

	private static final long serialVersionUID = 6992270646171213826L;

}

/*
 * Turns a feed-log response into its result bean; each call returns a fresh FeedLogNetRespondBean,
 * which has no fields to fill from the data.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

public final class FeedLogParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<FeedLogNetRespondBean> {

	@Override
	public FeedLogNetRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws Exception {
		return new FeedLogNetRespondBean();
	}

	
}

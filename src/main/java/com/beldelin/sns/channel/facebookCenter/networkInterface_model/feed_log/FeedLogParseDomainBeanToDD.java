/*
 * Turns a FeedLogNetRequestBean into the string map sent with a feed-log request. It checks for
 * null, then the type, then a non-empty post id, in that order, and only then copies the id under
 * the "requestid" key.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log;

import android.text.TextUtils;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class FeedLogParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			Object netRequestDomainBean) {
		
		if(netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		
		// 检查传入的Bean是否符合
		if(!(netRequestDomainBean instanceof FeedLogNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		
		FeedLogNetRequestBean netRequestBean = (FeedLogNetRequestBean)netRequestDomainBean;
		String postId = netRequestBean.getPostId();
		// TextUtils.isEmpty is true for both a null and a zero-length id, so either one fails here
		// before any map is built.
		if(TextUtils.isEmpty(postId)) {
			throw new IllegalArgumentException("必要的字段不完整 !");
		}
		
		Map<String, String> d = new HashMap<String, String>();
		d.put("requestid", postId);
		return d;
	}

}

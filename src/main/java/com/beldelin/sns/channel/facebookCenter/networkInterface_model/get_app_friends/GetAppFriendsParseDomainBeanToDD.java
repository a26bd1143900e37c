/*
 * Converts a GetAppFriendsNetRequestBean into the key-value map sent with the request. It only
 * checks the argument and always returns an empty map, so more_url does not become a parameter.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析业务Bean的转换器
 */
public final class GetAppFriendsParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(Object netRequestDomainBean) {
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException ("netRequestDomainBean is null!");
		}
		
		if ( !(netRequestDomainBean instanceof GetAppFriendsNetRequestBean) ) {
			throw new IllegalArgumentException ("传入的业务Bean的类型不符 !");
		}
		
		Map<String, String> map = new HashMap<String, String>();
		
		return map;
	}

}

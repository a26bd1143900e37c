/*
 * Checks that a GetAllFriendsNetRequestBean was passed and turns it into the request map, which is
 * always empty.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class GetAllFriendsParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			Object netRequestDomainBean) {
		
		if(netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		
		// 检查传入的Bean是否符合
		if(!(netRequestDomainBean instanceof GetAllFriendsNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}
		
		// The bean has no fields, so a new, empty HashMap is returned; it is mutable, so callers
		// may add entries to it.
		Map<String, String> d = new HashMap<String, String>();
		
		return d;
	}

}

/*
 * Supplies the network engine with the three pieces for the get_app_friends call: the
 * request-to-map strategy, the response-to-bean strategy and the path segment.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

public final class GetAppFriendsDomainBeanHelper implements IDomainBeanHelper{

	/**
	 * 获取将“java业务Bean”转换为“键值对数据表”的策略类<br/>
	 * @return
	 */
	@Override
	public IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject(){
		// Creates a new strategy object on each call; the strategies hold no fields, so nothing is
		// shared between requests.
		return (new GetAppFriendsParseDomainBeanToDD());
	}
	
	/**
	 * 获取将“网络响应数据”转换为“响应Bean”的策略类<br/>
	 * @return
	 */
	@Override
	public IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject(){
		return (new GetAppFriendsParseNetResponseToDomainBean());
	}
	
	/**
	 * 获取访问网络时需要的特殊的URI参数<br/>
	 * @return
	 */
	@Override
	public String getSpecialPath(Object netRequestDomainBean){
		// The request bean is not consulted, so every request uses the same path.
		return ("get_app_friends");
	}
	
}

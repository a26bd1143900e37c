/*
 * Gives the network engine the parts of the get-all-friends request: a request-to-map parser, a
 * response parser and a fixed path. Each getter builds a new strategy object per call, so requests
 * share no parser state.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

public final class GetAllFriendsDomainBeanHelper implements IDomainBeanHelper {

	@Override
	public IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject() {
		return new GetAllFriendsParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject() {
		return new GetAllFriendsParseNetResponseToDomainBean();
	}

	/**
	 * The path ignores the bean and is the same for every request.
	 */
	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		return "get_all_friends";
	}

}

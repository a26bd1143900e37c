package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 获取未读消息数
 */
public final class GetNoReadDomainBeanHelper implements IDomainBeanHelper {

	@Override
	public IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject() {
		return new GetNoReadParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject() {
		return new GetNoReadParseNetResponseToDomainBean();
	}

	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		return "get_no_read";
	}

}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 记录赠送/索要/邀请的 Facebook 请求
 */
public final class SetPropsLogDomainBeanHelper implements IDomainBeanHelper {

	@Override
	public IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject() {
		return new SetPropsLogParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject() {
		return new SetPropsLogParseNetResponseToDomainBean();
	}

	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		return "set_propslog";
	}

}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 用户登录, 获取悬浮窗的菜单按钮
 */
public final class LoginDomainBeanHelper implements IDomainBeanHelper {

	@Override
	public IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject() {
		return new LoginParseDomainBeanToDD();
	}

	@Override
	public IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject() {
		return new LoginParseNetResponseToDomainBean();
	}

	@Override
	public String getSpecialPath(Object netRequestDomainBean) {
		return "user_login";
	}

}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class LoginParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			Object netRequestDomainBean) {
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof LoginNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}

		Map<String, String> data = new HashMap<String, String>();

		// Login 不需要传参数

		return data;
	}
}

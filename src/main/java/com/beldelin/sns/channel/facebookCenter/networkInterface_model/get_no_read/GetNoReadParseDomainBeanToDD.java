package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class GetNoReadParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			Object netRequestDomainBean) {
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof GetNoReadNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}

		Map<String, String> data = new HashMap<String, String>();

		// GetNoRead 不需要传参数

		return data;
	}
}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

import android.text.TextUtils;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class SetPropsLogParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			Object netRequestDomainBean) {
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof SetPropsLogNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}

		SetPropsLogNetRequestBean bean = (SetPropsLogNetRequestBean) netRequestDomainBean;

		if (TextUtils.isEmpty(bean.getReceiverid())
				|| TextUtils.isEmpty(bean.getActionid())
				|| TextUtils.isEmpty(bean.getRequestid())) {
			throw new IllegalArgumentException("必须的数据字段不完整 ! ");
		}

		Map<String, String> data = new HashMap<String, String>();

		data.put("senderid", bean.getSenderid());

		data.put("receiverid", bean.getReceiverid());

		data.put("actionid", bean.getActionid());

		data.put("objectid", bean.getObjectid());

		data.put("requestid", bean.getRequestid());

		return data;
	}
}

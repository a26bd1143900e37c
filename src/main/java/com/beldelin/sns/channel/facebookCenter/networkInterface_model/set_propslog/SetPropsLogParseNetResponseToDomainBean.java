package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

public final class SetPropsLogParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<SetPropsLogNetRespondBean> {

	@Override
	public SetPropsLogNetRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws Exception {
		JSONObject jsonObject = new JSONObject((String) netRespondData);
		return new SetPropsLogNetRespondBean(jsonObject.getString("retmsg"));
	}
}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

/**
 * 返回来的 json string 格式如下: { "retcode": 0, "retmsg": "", "no_read": 0 }
 */
public final class GetNoReadParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<GetNoReadNetRespondBean> {

	@Override
	public GetNoReadNetRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws Exception {
		JSONObject jsonObject = new JSONObject((String) netRespondData);
		return new GetNoReadNetRespondBean(jsonObject.getInt("no_read"));
	}
}

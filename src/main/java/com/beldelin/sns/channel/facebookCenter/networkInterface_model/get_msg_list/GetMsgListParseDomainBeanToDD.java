/*
 * Converts a message-list request bean into the parameter map sent with the request, after
 * checking that the argument is a non-null GetMsgListNetRequestBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回来的 json string 格式如下:
 * 
 * { "data": [{ "beldelin_fb_id": "", "beldelin_fb_message": "",
 * "beldelin_fb_picture": "", "beldelin_fb_award_picture": "", "beldelin_fb_name": "",
 * "beldelin_fb_actionid": "", "beldelin_fb_objectid": "",
 * "beldelin_fb_requestid": "", "beldelin_fb_content": "",
 * "beldelin_fb_receiverid": "", "beldelin_fb_type": "", "beldelin_fb_href":"",
 * "beldelin_fb_isshow": "" }], "more_url": "", "logo_url": "",
 * "message_center_hint": "" }
 * 
 */
public final class GetMsgListParseDomainBeanToDD implements
		IParseNetRequestBeanToDataDictionary {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(
			Object netRequestDomainBean) {
		// Null is rejected first so it gets its own message; the instanceof test below would also
		// fail on null but report a type mismatch.
		if (netRequestDomainBean == null) {
			throw new IllegalArgumentException("netRequestDomainBean is null!");
		}
		if (!(netRequestDomainBean instanceof GetMsgListNetRequestBean)) {
			throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
		}

		// A new mutable HashMap is returned on each call, never null.
		Map<String, String> data = new HashMap<String, String>();

		// GetMsgList 不需要传参数

		return data;
	}
}

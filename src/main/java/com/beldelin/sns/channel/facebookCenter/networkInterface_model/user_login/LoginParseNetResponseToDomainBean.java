package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回来的 json string 格式如下:
 *
 * { "retcode": 0, "retmsg": "", "show_only_fb": 1, "ext_buttons": [{ "title": "",
 * "url": "", "picname": "", "screen": 1, "methodname": "" }] }
 */
public final class LoginParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<LoginNetRespondBean> {

	@Override
	public LoginNetRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws Exception {
		String netRespondString = (String) netRespondData;
		JSONObject jsonObject = new JSONObject(netRespondString);

		List<FloatMenuItem> extButtons = new ArrayList<FloatMenuItem>();
		JSONArray buttons = jsonObject.optJSONArray("ext_buttons");
		for (int i = 0; buttons != null && i < buttons.length(); i++) {
			JSONObject button = buttons.getJSONObject(i);
			extButtons.add(new FloatMenuItem(button.optString("title"),
					button.optString("url"),
					button.getString("picname"),
					button.optInt("screen", 1),
					button.getString("methodname")));
		}

		return new LoginNetRespondBean(jsonObject.optString("retcode"),
				jsonObject.optInt("show_only_fb") == 1, extButtons);
	}
}

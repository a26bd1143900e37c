/*
 * Holds a parsed message-list response: the message items, a more link, a logo link and a hint
 * text, set once in the constructor and only read afterwards through getters.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import android.text.TextUtils;

import com.beldelin.sns.core.BeldelinSNS;

import java.io.Serializable;
import java.util.List;

public final class GetMsgListNetRespondBean implements Serializable {

	private static final long serialVersionUID = 1602097299551693889L;

	private List<MessageItemBean> data;

	private String more_url;

	private String logo_url;

	private String message_center_hint;

	public GetMsgListNetRespondBean(List<MessageItemBean> data,
			String more_url, String logo_url, String message_center_hint) {
		super();
		this.data = data;
		this.more_url = more_url;
		this.logo_url = logo_url;
		this.message_center_hint = message_center_hint;
	}

	/**
	 * 返回更多的链接，并在链接上添加sdk版本号
	 */
	public String getMore_url() {
		// TextUtils.isEmpty treats null and "" alike, so both are returned unchanged; otherwise
		// "x?a=1" becomes "x?a=1&version=" plus the SDK version from the BeldelinSNS instance.
		if (!TextUtils.isEmpty(more_url)) {
			return more_url + "&version=" + BeldelinSNS.getInstance.getSdkParams().getVersion();
		}
		return more_url;
	}

	public List<MessageItemBean> getData() {
		return data;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public String getMessage_center_hint() {
		return message_center_hint;
	}

}

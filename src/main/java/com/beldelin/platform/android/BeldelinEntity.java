package com.beldelin.platform.android;

import org.json.JSONObject;

/**
 * 平台返回的登录用户。
 */
public class BeldelinEntity {
	private final String userId;
	private final String uname;
	private final String klsso;
	private final String klperson;

	BeldelinEntity(JSONObject data) {
		userId = data.optString("uid");
		uname = data.optString("uname");
		klsso = data.optString("klsso");
		klperson = data.optString("klperson");
	}

	public String getUserId() {
		return userId;
	}

	public String getUname() {
		return uname;
	}

	public String getKLSSO() {
		return klsso;
	}

	public String getKLPERSON() {
		return klperson;
	}
}

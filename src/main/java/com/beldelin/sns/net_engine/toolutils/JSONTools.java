package com.beldelin.sns.net_engine.toolutils;

import org.json.JSONObject;

public final class JSONTools {

	private JSONTools() {
	}

	/**
	 * 取 key 对应的 JSONObject, 没有时返回一个空的 JSONObject.
	 */
	public static JSONObject safeJSONObject(JSONObject jsonObject, String key) {
		JSONObject value = jsonObject == null ? null : jsonObject.optJSONObject(key);
		return value == null ? new JSONObject() : value;
	}
}

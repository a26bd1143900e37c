package com.lanrevan.core.pay;

import com.lanrevan.data.ErrorCodes;
import com.lanrevan.sdk.exception.SdkException;

import org.json.JSONObject;

/**
 * 解析支付服务器的JSON应答
 */
public class ResponseParser {

	public static ParsedResponse parse(String text) throws SdkException {
		try {
			return new ParsedResponse(new JSONObject(text));
		} catch (Exception e) {
			throw new SdkException(ErrorCodes.GENERAL_ERROR, "bad response:" + text);
		}
	}

	public static class ParsedResponse {
		private final JSONObject json;

		ParsedResponse(JSONObject json) {
			this.json = json;
		}

		public String getString(String key) {
			return json.isNull(key) ? null : json.optString(key);
		}

		public String getValue(String key) {
			return json.optString(key);
		}

		public int getInt(String key) {
			return Integer.parseInt(getString(key));
		}
	}
}

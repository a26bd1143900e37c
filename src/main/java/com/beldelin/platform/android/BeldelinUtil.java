package com.beldelin.platform.android;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;

public class BeldelinUtil {

	public static void logd(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static JSONObject parseJson(String json) throws JSONException {
		return new JSONObject(json);
	}

	public static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** 列表项形如 key":"value ，拼成JSON对象字符串 */
	public static String listToJson(List<String> list) {
		StringBuilder sb = new StringBuilder("{");
		for (String item : list) {
			sb.append(sb.length() > 1 ? ",\"" : "\"").append(item).append("\"");
		}
		return sb.append("}").toString();
	}

	public static String getResourcesString(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}

	/** 请求url（GET/POST表单），返回应答内容 */
	public static String openUrl(String url, String method, Bundle params, String cookie) throws IOException {
		StringBuilder query = new StringBuilder();
		for (String key : params.keySet()) {
			Object value = params.get(key);
			if (value instanceof byte[]) {
				continue;
			}
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
		}
		if ("GET".equals(method) && query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod(method);
		if (cookie != null && cookie.length() > 0) {
			conn.setRequestProperty("Cookie", cookie);
		}
		if ("POST".equals(method)) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(query.toString().getBytes("UTF-8"));
			os.close();
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		return bos.toString("UTF-8");
	}
}

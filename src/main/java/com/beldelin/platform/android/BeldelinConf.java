package com.beldelin.platform.android;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行参数：平台地址（meta-data Beldelin.platformUrl）及其域名、屏幕尺寸，以及运行中设置的参数。
 */
public class BeldelinConf {

	private static final Map<String, String> params = new HashMap<String, String>();

	static void init(Activity activity) {
		String url = BeldelinProxy.getInstance().getMetaData().getString("Beldelin.platformUrl");
		setParam("platformUrl", url);
		setParam("domain", Uri.parse(url).getHost());
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		setParam("width", String.valueOf(dm.widthPixels));
		setParam("height", String.valueOf(dm.heightPixels));
		setParam("density", String.valueOf(dm.density));
	}

	public static void setParam(String key, String value) {
		params.put(key, value);
	}

	public static String getConfig(String key) {
		return params.get(key);
	}
}

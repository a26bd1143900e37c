package com.velrara.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class TMUtils {
	public static final String TAG = "TMSK";

	public static void Log(String msg) {
		Log.i(TAG, msg);
	}

	// 读取 application 的 meta-data
	public static String GetAppMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(name) != null) {
				return info.metaData.get(name).toString();
			}
		} catch (Exception e) {
			Log("GetAppMetaValue error " + e.toString());
		}
		return "";
	}
}

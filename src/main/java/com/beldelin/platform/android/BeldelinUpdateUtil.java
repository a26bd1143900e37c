package com.beldelin.platform.android;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.common.ThreadPool;

import org.json.JSONObject;

/**
 * 启动时向平台查询版本，必须更新时显示BeldelinUpdateUtil$2的对话框。
 */
public class BeldelinUpdateUtil {

	static Activity mActivity;
	static BeldelinLang lang;

	static void checkUpdate(final Activity activity) {
		mActivity = activity;
		lang = BeldelinLang.getInstance();
		ThreadPool.INSTANCE.addTask(new Runnable() {
			public void run() {
				try {
					Bundle params = new Bundle();
					params.putString("version", String.valueOf(activity.getPackageManager()
							.getPackageInfo(activity.getPackageName(), 0).versionCode));
					JSONObject json = Beldelin.platform("update/check.php", params);
					BeldelinUtil.logd("BeldelinUpdateUtil", "check:" + json);
					if (json.getInt("retcode") == 0 && json.getJSONObject("data").getInt("update") == 1) {
						activity.runOnUiThread(new BeldelinUpdateUtil$2());
					}
				} catch (Exception e) {
					BeldelinUtil.logd("BeldelinUpdateUtil", "check error:" + e);
				}
			}
		});
	}
}

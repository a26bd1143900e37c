// Stand-in for Tencent YSDK's com.tencent.ysdk.api.YSDKApi: QQ / WeChat sign-in keeps a login record
// (open id and tickets) and reports it to the user listener on the main thread; recharge answers unpaid
// (pay state 2) unless a test's own call set paid (0). No QQ or WeChat app here wakes the game; WeChat counts as
// installed unless a test's own call cleared wxInstalled.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public class YSDKApi {
	public static boolean paid;
	public static String lastRecharge;
	public static boolean wxInstalled = true;
	private static UserListener userListener;
	private static UserLoginRet record;

	public static boolean isDifferentActivity(Activity activity) {
		return false;
	}

	public static void onCreate(Activity activity) {
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
	}

	public static void handleIntent(Intent intent) {
	}

	public static void getLoginRecord(UserLoginRet ret) {
		if (record != null) {
			ret.flag = 0;
			ret.platform = record.platform;
			ret.open_id = record.open_id;
			ret.pf = record.pf;
			ret.pf_key = record.pf_key;
			ret.accessToken = record.accessToken;
			ret.payToken = record.payToken;
			ret.refreshToken = record.refreshToken;
		}
	}

	public static void login(ePlatform platform) {
		final UserLoginRet ret = new UserLoginRet();
		ret.flag = 0;
		ret.platform = platform.ordinal();
		ret.open_id = platform.name() + "-openid-1";
		ret.pf = "desktop_m_" + platform.name().toLowerCase();
		ret.pf_key = "pfkey";
		ret.accessToken = UUID.randomUUID().toString();
		ret.payToken = platform == ePlatform.QQ ? UUID.randomUUID().toString() : "";
		ret.refreshToken = platform == ePlatform.WX ? UUID.randomUUID().toString() : "";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				record = ret;
				userListener.OnLoginNotify(ret);
			}
		});
	}

	public static void logout() {
		record = null;
	}

	public static boolean isPlatformInstalled(ePlatform platform) {
		return platform != ePlatform.WX || wxInstalled;
	}

	public static String getChannelId() {
		return "ysdk";
	}

	public static String getRegisterChannelId() {
		return "ysdk";
	}

	public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData, String ext,
			PayListener listener) {
		lastRecharge = saveValue;
		PayRet ret = new PayRet();
		ret.payState = paid ? 0 : 2;
		listener.OnPayNotify(ret);
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

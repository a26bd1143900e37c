// Stand-in for the Snail mobile SDK's com.snailgame.mobilesdk.SnailCommplatform: init succeeds once an app
// id and key are set; the sign-in is a plain dialog (login 0, cancel -2) that opens a session for a uin;
// uni pay answers unpaid (-1) unless a test's own call set paid (0); keeps the screen orientation it was given.
package com.snailgame.mobilesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.snailgame.mobilesdk.entry.SnailAppInfo;
import com.snailgame.mobilesdk.entry.SnailBuyInfo;

import java.util.UUID;

public class SnailCommplatform {
	private static final SnailCommplatform instance = new SnailCommplatform();
	public static boolean paid;
	public static SnailBuyInfo lastBuyInfo;
	public static int orientation;
	private String loginUin;
	private String sessionId;

	public static SnailCommplatform getInstance() {
		return instance;
	}

	public void snailSetScreenOrientation(int isLandScape) {
		orientation = isLandScape;
	}

	public void snailInit(Activity activity, SnailAppInfo appInfo, SnailInitProcessListener listener) {
		listener.finishInitProcess(appInfo.appId != 0 && appInfo.appKey != null ? 0 : -1);
	}

	public void snailLogin(Activity activity, final OnLoginProcessListener listener) {
		new AlertDialog.Builder(activity).setMessage("蜗牛账号登录").setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						loginUin = "10001";
						sessionId = UUID.randomUUID().toString();
						listener.finishLoginProcess(0);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.finishLoginProcess(-2);
					}
				}).show();
	}

	public String getLoginUin() {
		return loginUin;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void snailLogout(Activity activity) {
		loginUin = null;
		sessionId = null;
	}

	public int snailUniPay(SnailBuyInfo info, Activity activity, OnPayProcessListener listener) {
		lastBuyInfo = info;
		listener.finishPayProcess(paid ? 0 : -1);
		return 0;
	}

	public void snailOnPause() {
	}

	public void snailOnResume() {
	}

	public void destoryFloatView(Activity activity) {
	}
}

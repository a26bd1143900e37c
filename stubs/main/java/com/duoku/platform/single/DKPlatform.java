// Stand-in for Duoku (Baidu single-game SDK) com.duoku.platform.single.DKPlatform: init answers
// function_code 5001 (5002 in pay mode without MM data), the exit and pause screens are plain dialogs,
// the pay center answers unpaid (function_code 3014) unless a test's own call set paid (3010, with the order id).
package com.duoku.platform.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
	private static final DKPlatform instance = new DKPlatform();
	public static boolean paid;
	public static GamePropsInfo lastProps;

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, boolean isLandScape, DKPlatformSettings.SdkMode sdkMode, DKCMMMData mmData,
			DKCMGBData gbData, IDKSDKCallBack callBack) {
		// the pay mode needs the MM billing data
		callBack.onResponse("{\"function_code\":" + (sdkMode == DKPlatformSettings.SdkMode.SDK_PAY && mmData == null ? 5002 : 5001) + "}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callBack) {
		callBack.onResponse("{\"function_code\":5001}");
	}

	public void pauseBaiduMobileStatistic(Activity activity) {
	}

	public void resumeBaiduMobileStatistic(Activity activity) {
	}

	public void stopSuspenstionService(Activity activity) {
	}

	public void bdgamePause(Activity activity, final IDKSDKCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("游戏暂停").setCancelable(false)
				.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.onResponse("{\"function_code\":5003}");
					}
				}).show();
	}

	public void bdgameExit(Activity activity, final IDKSDKCallBack callBack) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.onResponse("{\"function_code\":5004}");
					}
				}).setNegativeButton("取消", null).show();
	}

	public void invokePayCenterActivity(Activity activity, GamePropsInfo info, DKCMMMData mmData, DKCMGBData gbData,
			String extra1, String extra2, IDKSDKCallBack callBack) {
		lastProps = info;
		callBack.onResponse("{\"function_code\":" + (paid ? 3010 : 3014) + ",\"order_id\":\"" + info.userdata + "\"}");
	}
}

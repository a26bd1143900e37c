// Stand-in for the Papa91 pay SDK's com.papa91.pay.pa.business.PPayCenter: logout asks in a plain
// dialog whether to leave the game (code 1001) or stay (1002).
package com.papa91.pay.pa.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.dto.LogoutResult;

public class PPayCenter {
	public static void loginOut(Activity activity, final PpaLogoutCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏？").setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onLoginOut(new LogoutResult(1001));
					}
				}).setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onLoginOut(new LogoutResult(1002));
					}
				}).show();
	}
}

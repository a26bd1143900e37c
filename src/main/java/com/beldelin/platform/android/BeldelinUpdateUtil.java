package com.beldelin.platform.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.beldelin.platform.android.common.ThreadPool;
import com.beldelin.platform.widget.BeldelinDialog;

import org.json.JSONObject;

/**
 * 启动时向平台查询版本，必须更新时显示UpdateDialogTask的对话框。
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
						activity.runOnUiThread(new UpdateDialogTask());
					}
				} catch (Exception e) {
					BeldelinUtil.logd("BeldelinUpdateUtil", "check error:" + e);
				}
			}
		});
	}

	static final class UpdateDialogTask implements Runnable {
		@Override
		public final void run() {
			BeldelinDialog dialog = new BeldelinDialog(BeldelinUpdateUtil.mActivity);

			dialog.setTitle(BeldelinUpdateUtil.lang.updateDialogTitle());

			dialog.setMessage(BeldelinUpdateUtil.lang.updateDialogMessage());

			dialog.setCancelable(false);

			dialog.setPositiveButton(BeldelinUpdateUtil.lang.updateConfirmText(), new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialogInterface, int i) {
					Beldelin.restartExit(BeldelinUpdateUtil.mActivity);
				}
			});
			dialog.setNegativeButton(BeldelinUpdateUtil.lang.updateCancelText(), new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialogInterface, int i) {
				}
			});
			dialog.show();
		}
	}
}

package com.beldelin.platform.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示和等待框，任何线程都可调用（在主线程上显示）。
 */
public class BeldelinToastUtil {

	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static ProgressDialog progressDialog;

	public static void showMessage(final Context context, final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showProgressDialog(final Context context, final String title, final String msg) {
		if (context == null) {
			return;
		}
		handler.post(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = ProgressDialog.show(context, title, msg);
			}
		});
	}

	public static void hideProgressDialog() {
		handler.post(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}
}

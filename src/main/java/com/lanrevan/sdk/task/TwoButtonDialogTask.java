package com.lanrevan.sdk.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class TwoButtonDialogTask implements Runnable {

	private final Activity activity;
	private final CharSequence title;
	private final CharSequence message;
	private final DialogInterface.OnClickListener okListener;
	private final DialogInterface.OnClickListener cancelListener;

	TwoButtonDialogTask(Activity activity, CharSequence title, CharSequence message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {

		this.activity = activity;
		this.title = title;
		this.message = message;
		this.okListener = okListener;
		this.cancelListener = cancelListener;
	}

	@Override
	public void run() {

		AlertDialog dialog = DeviceHelper.createAlertDialog(this.activity, this.title, this.message);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", this.okListener);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", this.cancelListener);
		dialog.show();
	}
}

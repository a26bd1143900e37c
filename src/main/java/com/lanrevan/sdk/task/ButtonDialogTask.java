package com.lanrevan.sdk.task;

import android.app.Activity;
import android.content.DialogInterface;

class ButtonDialogTask implements Runnable {
	
	private final Activity activity;
	private final CharSequence message;
	private final CharSequence title;
	private final DialogInterface.OnClickListener listener;
	private final int buttonMode;

	ButtonDialogTask(Activity activity, CharSequence message,
			CharSequence title, DialogInterface.OnClickListener listener,
			int buttonMode) {
		
		this.activity = activity;
		this.message = message;
		this.title = title;
		this.listener = listener;
		this.buttonMode = buttonMode;
	}
	
	@Override
	public void run() {
		
		DeviceHelper.loadingDialog = DeviceHelper.createAlertDialog(this.activity, this.message, this.title);
		DeviceHelper.loadingDialog.setCancelable(true);
		DeviceHelper.loadingDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				this.listener);
		// mode 2 also shows a cancel button
		if (this.buttonMode == 2) {
			DeviceHelper.loadingDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					"Cancel", this.listener);
		}
		DeviceHelper.loadingDialog.show();
	}
}

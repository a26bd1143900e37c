package com.lanrevan.sdk.task;

import android.app.Activity;
import android.content.DialogInterface;

class ButtonDialogTask implements Runnable {
	
	private final Activity activity;
	private final CharSequence title;
	private final CharSequence message;
	private final DialogInterface.OnClickListener listener;
	private final int buttonMode;

	ButtonDialogTask(Activity activity, CharSequence title,
			CharSequence message, DialogInterface.OnClickListener listener,
			int buttonMode) {
		
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.listener = listener;
		this.buttonMode = buttonMode;
	}
	
	@Override
	public void run() {
		
		DeviceHelper.loadingDialog = DeviceHelper.createAlertDialog(this.activity, this.title, this.message);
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

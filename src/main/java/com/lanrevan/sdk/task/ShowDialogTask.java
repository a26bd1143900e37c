package com.lanrevan.sdk.task;

import android.app.Activity;
import android.content.DialogInterface;

class ShowDialogTask implements Runnable {
	
	private final Activity activity;
	private final CharSequence title;
	private final CharSequence message;
	
	ShowDialogTask(Activity activity, CharSequence title, CharSequence message) {
		
		this.activity = activity;
		this.title = title;
		this.message = message;
	}
	
	@Override
	public void run() {
		
		if (DeviceHelper.loadingDialog == null) {
			DeviceHelper.loadingDialog = DeviceHelper.createAlertDialog(this.activity, this.title, this.message);
		}
		
		DeviceHelper.loadingDialog.setCancelable(true);
		DeviceHelper.loadingDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissClickListener(this));
		
		DeviceHelper.loadingDialog.show();
	}
}

package com.lanrevan.sdk.task;

import android.app.Activity;

class ShowDialogTask implements Runnable {
	
	private final Activity activity;
	private final CharSequence message;
	private final CharSequence title;
	
	ShowDialogTask(Activity activity, CharSequence message, CharSequence title) {
		
		this.activity = activity;
		this.message = message;
		this.title = title;
	}
	
	@Override
	public void run() {
		
		if (DeviceHelper.loadingDialog == null) {
			DeviceHelper.loadingDialog = DeviceHelper.createAlertDialog(this.activity, this.message, this.title);
		}
		
		DeviceHelper.loadingDialog.setCancelable(true);
		DeviceHelper.loadingDialog.setButton(-1, "OK", new DismissClickListener(this));
		
		DeviceHelper.loadingDialog.show();
	}
}

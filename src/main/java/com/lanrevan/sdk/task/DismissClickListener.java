package com.lanrevan.sdk.task;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	
	final ShowDialogTask parent;
	
	DismissClickListener(ShowDialogTask parent) {
		
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		
		dialog.dismiss();
		DeviceHelper.hideLoading();
	}
}

package com.lanrevan.sdk.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevan.sdk.log.Trace;

class LoadingDialogTask implements Runnable {
	
	private final Activity activity;
	private final CharSequence message;
	private final CharSequence title;
	
	LoadingDialogTask(Activity activity, CharSequence message, CharSequence title) {
		
		this.activity = activity;
		this.message = message;
		this.title = title;
	}
	
	@Override
	public void run() {
		Trace.i("show loading:"+DeviceHelper.loadingDialog);
		if (DeviceHelper.loadingDialog == null) {
			DeviceHelper.loadingDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
			View view = LayoutInflater.from(activity).inflate(
					DeviceHelper.getResourceId(activity, "layout", "view_loading"), null);
			DeviceHelper.messageView = (TextView) view.findViewById(
					DeviceHelper.getResourceId(activity, "id", "tv_loading"));
			ProgressBar progressBar = (ProgressBar) view.findViewById(
					DeviceHelper.getResourceId(activity, "id", "pb_loading"));
			Animation animation = AnimationUtils.loadAnimation(this.activity, 
					DeviceHelper.getResourceId(activity, "anim", "loading"));
			progressBar.startAnimation(animation);
			DeviceHelper.messageView.setText(message);
			DeviceHelper.loadingDialog.setView(view);
			DeviceHelper.loadingDialog.setCancelable(false);
			DeviceHelper.loadingDialog.setCanceledOnTouchOutside(false);
			DeviceHelper.loadingDialog.setTitle(title);
		} else {
			DeviceHelper.messageView.setText(message);
		}
		
		DeviceHelper.loadingDialog.show();
	}
}

package com.beldelin.platform.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class BeldelinProgressDialog extends ProgressDialog {
	public BeldelinProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}
}

package com.beldelin.platform.widget;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}
}

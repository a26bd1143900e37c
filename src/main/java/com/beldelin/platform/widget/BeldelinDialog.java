package com.beldelin.platform.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 平台的确认框：标题、内容、确定与取消按钮。
 */
public class BeldelinDialog {
	private final AlertDialog.Builder builder;

	public BeldelinDialog(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void setMessage(String message) {
		builder.setMessage(message);
	}

	public void setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
	}

	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
	}

	public void show() {
		builder.show();
	}
}

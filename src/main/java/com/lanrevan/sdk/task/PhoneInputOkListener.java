/*
 * Checks the number typed into the phone dialog when OK is pressed. A blank entry or one longer
 * than 15 characters shows a toast and reopens the dialog, and anything else goes to the callback
 * as code 1.
 */
package com.lanrevan.sdk.task;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanrevan.interfaceClass.ResultCallback;

class PhoneInputOkListener implements DialogInterface.OnClickListener {
	private final PhoneInputDialog inputDialog;
	private final EditText input;
	private final Context context;
	private final ResultCallback callback;
	PhoneInputOkListener(PhoneInputDialog dialog, EditText input, Context context, ResultCallback callback) {
		this.inputDialog = dialog;
		this.input = input;
		this.context = context;
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int id) {
		String input = this.input.getText().toString();
		// Only length is checked: a 16-digit entry is rejected while a 1-digit entry passes.
		// Reopening builds a new, empty field, so the rejected text is not kept.
		if (TextUtils.isEmpty(input) || input.length() > 15) {
			DeviceHelper.showToast(context, "please input a real phone number");
			inputDialog.run();
		} else {
			callback.onComplete(1, input);
		}
	}
}

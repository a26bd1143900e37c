/*
 * Reports a cancelled phone-number entry to the callback as code 2 with a null value when the
 * dialog's negative button is pressed.
 */
package com.lanrevan.sdk.task;

import android.content.DialogInterface;

import com.lanrevan.interfaceClass.ResultCallback;

class PhoneInputCancelListener implements android.content.DialogInterface.OnClickListener {
	private final ResultCallback callback;
	PhoneInputCancelListener(PhoneInputDialog dialog, ResultCallback callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int id) {
		callback.onComplete(2, null);
	}
}

/*
 * Builds and shows the dialog in which the user types a phone number, and leaves the OK and Cancel
 * listeners to report the outcome through the shared ResultCallback. The field uses the phone
 * input type and a hint from message table entry 3. run can be called more than once, and each
 * call builds a new dialog and a new field.
 */
package com.lanrevan.sdk.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.lanrevan.data.MessageTable;
import com.lanrevan.interfaceClass.ResultCallback;

class PhoneInputDialog implements Runnable {
	private final Context context;
	private final CharSequence message;
	private final ResultCallback callback;
	PhoneInputDialog(Context context, CharSequence message, ResultCallback callback) {
		this.context = context;
		this.message = message;
		this.callback = callback;
	}

	public void run() {
		// The loading indicator is hidden first so that it does not remain over the dialog.
		DeviceHelper.hideLoading();
		
		AlertDialog dialog = DeviceHelper.createAlertDialog(context, "Tips",message);
		EditText editText = new EditText(context);
		editText.setHint(MessageTable.getMessage((byte) 3));
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		dialog.setView(editText);
		// The OK listener receives this task so it can call run again and show a fresh dialog
		// after invalid input.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new PhoneInputOkListener(this,editText,context,callback));

		dialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel", new PhoneInputCancelListener(this,callback));
		dialog.show();
	}
}

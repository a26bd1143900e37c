package com.beldelin.platform.android;

import android.content.DialogInterface;

import com.beldelin.platform.widget.BeldelinDialog;

final class BeldelinUpdateUtil$2 implements Runnable {
	@Override
	public final void run() {
		BeldelinDialog dialog = new BeldelinDialog(BeldelinUpdateUtil.mActivity);

		dialog.setTitle(BeldelinUpdateUtil.lang.updateDialogTitle());

		dialog.setMessage(BeldelinUpdateUtil.lang.updateDialogMessage());

		dialog.setCancelable(false);

		dialog.setPositiveButton(BeldelinUpdateUtil.lang.updateConfirmText(), new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface dialogInterface, int i) {
				Beldelin.restartExit(BeldelinUpdateUtil.mActivity);
			}
		});
		dialog.setNegativeButton(BeldelinUpdateUtil.lang.updateCancelText(), new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface dialogInterface, int i) {
			}
		});
		dialog.show();
	}
}

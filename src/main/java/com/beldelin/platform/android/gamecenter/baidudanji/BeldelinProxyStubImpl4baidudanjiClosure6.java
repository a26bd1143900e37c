package com.beldelin.platform.android.gamecenter.baidudanji;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.duoku.platform.single.callback.IDKSDKCallBack;

final class BeldelinProxyStubImpl4baidudanjiClosure6 implements IDKSDKCallBack {

	private final Activity val$activity;
	private final Beldelin.ExitCallback val$exitCallback;

	BeldelinProxyStubImpl4baidudanjiClosure6(Activity activity, Beldelin.ExitCallback exitCallback) {
		val$activity = activity;
		val$exitCallback = exitCallback;
	}

	@Override
	public void onResponse(String resultStr) {
		val$activity.runOnUiThread(new Runnable() {
			public void run() {
				val$exitCallback.onComplete();
			}
		});
	}
}

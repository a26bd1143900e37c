package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 渠道代理接口，每个渠道实现一个，由BeldelinProxy按AndroidManifest.xml中的Beldelin.proxyStubImpl创建。
 */
public interface BeldelinProxyStub {

	void onCreate(Application application);

	void init(Activity activity, Beldelin.initCallback initCallback);

	void doLogin(Activity activity, Beldelin.LoginListener loginListener);

	void reLogin(Activity activity, Beldelin.LoginListener loginListener);

	void exit(Activity activity, Beldelin.ExitCallback exitCallback);

	void purchase(Activity activity, String itemName, int price, int appRate, String payload,
			Beldelin.PurchaseDialogListener purchaseDialogListener);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	default void onStart(Activity activity) {
	}

	void onStop(Activity activity);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onRestart(Activity activity);

	void onDestroy(Activity activity);

	default void onNewIntent(Activity activity, Intent intent) {
	}
}

package com.beldelin.platform.android;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 游戏调用的入口：读取AndroidManifest.xml中的meta-data，创建其中指定的渠道代理，并把调用交给它。
 */
public class BeldelinProxy {

	public interface LogoutListener {
		void onLogout(String msg);
	}

	public interface PurchaseListener {
		void onComplete(int code, String orderId);
	}

	private static BeldelinProxy instance;

	public Bundle roleInfo = new Bundle();
	public LogoutListener logoutListener;
	public PurchaseListener purchaseListener;

	private Bundle metaData;
	private BeldelinProxyStub stub;

	private BeldelinProxy() {
		Application app = ActivityThread.currentApplication();
		try {
			metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			String stubName = metaData.getString("Beldelin.proxyStubImpl");
			BeldelinUtil.logd("BeldelinProxy", "stub:" + stubName);
			stub = (BeldelinProxyStub) Class.forName(stubName).newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Beldelin.proxyStubImpl in AndroidManifest.xml is invalid", e);
		}
		stub.onCreate(app);
	}

	public static synchronized BeldelinProxy getInstance() {
		if (instance == null) {
			instance = new BeldelinProxy();
		}
		return instance;
	}

	public Bundle getMetaData() {
		return metaData;
	}

	public BeldelinProxyStub getStub() {
		return stub;
	}

	public void setLogoutListener(LogoutListener listener) {
		this.logoutListener = listener;
	}

	public void setPurchaseListener(PurchaseListener listener) {
		this.purchaseListener = listener;
	}

	public void init(Activity activity, Beldelin.initCallback callback) {
		BeldelinConf.init(activity);
		stub.init(activity, callback);
	}

	public void doLogin(Activity activity, Beldelin.LoginListener listener) {
		stub.doLogin(activity, listener);
	}

	public void reLogin(Activity activity, Beldelin.LoginListener listener) {
		stub.reLogin(activity, listener);
	}

	public void exit(Activity activity, Beldelin.ExitCallback callback) {
		stub.exit(activity, callback);
	}

	public void purchase(Activity activity, String itemName, int price, int appRate, String payload,
			Beldelin.PurchaseDialogListener listener) {
		stub.purchase(activity, itemName, price, appRate, payload, listener);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		stub.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		stub.onNewIntent(activity, intent);
	}

	public void onStart(Activity activity) {
		stub.onStart(activity);
	}

	public void onStop(Activity activity) {
		stub.onStop(activity);
	}

	public void onPause(Activity activity) {
		stub.onPause(activity);
	}

	public void onResume(Activity activity) {
		stub.onResume(activity);
	}

	public void onRestart(Activity activity) {
		stub.onRestart(activity);
	}

	public void onDestroy(Activity activity) {
		stub.onDestroy(activity);
	}
}

package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认渠道：平台帐号登录，平台支付页付款。
 */
public class BeldelinProxyStubImpl implements BeldelinProxyStub {

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("BeldelinProxyStubImpl", "onCreate");
	}

	@Override
	public void init(Activity activity, Beldelin.initCallback initCallback) {
		BeldelinUtil.logd("BeldelinProxyStubImpl", "init");
		BeldelinUpdateUtil.checkUpdate(activity);
		initCallback.onComplete(0, "init complete");
	}

	/** 已登录Facebook的用Facebook帐号登录，否则按设备快速注册登录 */
	@Override
	public void doLogin(final Activity activity, final Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("BeldelinProxyStubImpl", "login");
		Beldelin.RegistListener listener = new Beldelin.RegistListener() {
			public void onComplete(int code, String msg, BeldelinEntity entity) {
				if (code != 0) {
					BeldelinToastUtil.showMessage(activity, msg);
				}
				loginListener.onComplete(code, msg, entity);
			}
		};
		AccessToken token = AccessToken.getCurrentAccessToken();
		if (token != null && !token.isExpired()) {
			List<String> extList = new ArrayList<String>();
			extList.add("fbid\":\"" + token.getUserId());
			extList.add("token\":\"" + token.getToken());
			Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(extList), "facebook", Beldelin.isDebug(), listener);
		} else {
			Beldelin.autoRegist(activity, listener);
		}
	}

	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("BeldelinProxyStubImpl", "reLogin");
		Beldelin.logout(activity);
		if (BeldelinProxy.getInstance().logoutListener != null) {
			BeldelinProxy.getInstance().logoutListener.onLogout("success");
		}
		doLogin(activity, loginListener);
	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		exitCallback.onNodialog();
	}

	@Override
	public void purchase(Activity activity, String itemName, int price, int appRate, String payload,
			Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("BeldelinProxyStubImpl", "purchase:" + itemName + "," + price + "," + appRate + "," + payload);
		Beldelin.prepareSingleChannelPurchase(activity, payload, purchaseDialogListener);
		String url = BeldelinConf.getConfig("platformUrl") + "pay/index.php?uid=" + Beldelin.getUserId()
				+ "&pid=" + Beldelin.getProductId() + "&rid=" + Beldelin.getServerId()
				+ "&item=" + Uri.encode(itemName) + "&price=" + price + "&rate=" + appRate
				+ "&payload=" + Uri.encode(payload);
		new BeldeLinPaymentDialog(activity, url).show();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}
}

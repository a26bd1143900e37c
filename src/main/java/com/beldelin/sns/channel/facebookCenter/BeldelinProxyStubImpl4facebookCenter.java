/*
 * Makes sure a Facebook access token exists before the platform login runs, then records the
 * Facebook user ID from the logged-in name. doLogin checks the current token; if it is missing or
 * expired, doLogin parks the listener in a field and opens the Facebook login activity.
 * onActivityResult takes that listener back and calls beldelinLogin. beldelinLogin delegates to
 * the base login and, on the UI thread, either reports failure or stores the ID before reporting
 * the result.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxyStubImpl;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFBActivity;
import com.beldelin.sns.core.BeldelinSNS;
import com.facebook.AccessToken;

/**
 * facebookCenter渠道的代理类, 在登录成功后记录facebook用户ID.
 * 
 * @see Beldelin
 */
public class BeldelinProxyStubImpl4facebookCenter extends BeldelinProxyStubImpl {

	/**
	 * Request code that onActivityResult matches to recognise the return from the Facebook login
	 * activity.
	 */
	private static final int REQUEST_FACEBOOK_LOGIN = 0xfb;
	/**
	 * Set only while the Facebook login activity is open and null otherwise, so a later result
	 * with the same request code does nothing.
	 */
	private Beldelin.LoginListener facebookLoginListener;

	@Override
	public void init(final Activity activity, final Beldelin.initCallback initCallback) {

		// Wraps the caller's callback and passes code and msg through unchanged.
		super.init(activity, new Beldelin.initCallback() {
			@Override
			public void onComplete(int code, Object msg) {
				initCallback.onComplete(code, msg);
			}
		});
	}

	/** 没有有效的facebook token时先打开facebook登陆页, 返回后(onActivityResult)再登录平台 */
	@Override
	public void doLogin(final Activity activity, final Beldelin.LoginListener loginListener) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken == null || accessToken.isExpired()) {
			facebookLoginListener = loginListener;
			activity.startActivityForResult(new Intent(activity, BeldelinFbFBActivity.class), REQUEST_FACEBOOK_LOGIN);
			return;
		}
		beldelinLogin(activity, loginListener);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_FACEBOOK_LOGIN && facebookLoginListener != null) {
			Beldelin.LoginListener loginListener = facebookLoginListener;
			// Cleared before logging in so that a repeated result cannot start a second login with
			// the same listener; resultCode is not checked, so the platform login runs however the
			// activity ended.
			facebookLoginListener = null;
			beldelinLogin(activity, loginListener);
		}
	}

	private void beldelinLogin(final Activity activity, final Beldelin.LoginListener loginListener) {

		super.doLogin(activity, new Beldelin.LoginListener() {
			@Override
			public void onComplete(int code, String msg, final BeldelinEntity beldelinEntity) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						BeldelinFbSdk.instance(activity);
						final String klUserName = Beldelin.getUname();
						// An empty platform user name is reported as code -1, whatever code the
						// base login returned.
						if (TextUtils.isEmpty(klUserName)) {
							loginListener.onComplete(-1, "login error", beldelinEntity);
							return;
						}
						if (beldelinEntity.getUname().endsWith("@facebook")) {
							FacebookCenterSdkParams sdkParams = BeldelinSNS.getInstance.getSdkParams();
							// Keeps the text before "@facebook", e.g. "12345@facebook" gives the
							// ID "12345".
							sdkParams.setFacebookId(klUserName.substring(0, klUserName.indexOf("@facebook")));
						}
						loginListener.onComplete(code, msg, beldelinEntity);
					}
				});
			}
		});

	}

	public void setBeldelinServerId(String id)
	{
		// Writes the ID into the shared SDK params instance held by BeldelinSNS.
		BeldelinSNS.getInstance.getSdkParams().setServerID(id);
	}

}

package com.beldelin.platform.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

/**
 * Facebook登录与分享。
 */
public class BeldelinFbSdk {

	public static boolean isShare;

	private static BeldelinFbSdk instance;
	private final CallbackManager callbackManager;
	private final AccessTokenTracker tracker;

	private BeldelinFbSdk(Context context) {
		FacebookSdk.sdkInitialize(context.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		tracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
				BeldelinUtil.logd("BeldelinFbSdk", "token:" + (newToken == null ? null : newToken.getUserId()));
			}
		};
	}

	public static synchronized BeldelinFbSdk instance(Context context) {
		if (instance == null) {
			instance = new BeldelinFbSdk(context);
		}
		return instance;
	}

	public CallbackManager getCallbackManager() {
		return callbackManager;
	}

	public void startTracking() {
		tracker.startTracking();
	}

	public void stopTracking() {
		tracker.stopTracking();
	}

	public void doLogin(Activity activity, final Beldelin.DialogListener listener) {
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			public void onSuccess(LoginResult result) {
				listener.onComplete(0, result.getAccessToken().getUserId());
			}

			public void onCancel() {
				listener.onComplete(1, "cancel");
			}

			public void onError(FacebookException e) {
				listener.onComplete(-1, e.getMessage());
			}
		});
		LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends"));
	}

	public void share(Bundle bundle, Activity activity, final Beldelin.DialogListener listener) {
		isShare = true;
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentTitle(bundle.getString("share_title"))
				.setContentDescription(bundle.getString("share_description"))
				.setImageUrl(Uri.parse(bundle.getString("share_image")))
				.setContentUrl(Uri.parse(bundle.getString("share_link")))
				.build();
		ShareDialog dialog = new ShareDialog(activity);
		dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			public void onSuccess(Sharer.Result result) {
				isShare = false;
				listener.onComplete(0, result.getPostId());
			}

			public void onCancel() {
				isShare = false;
				listener.onComplete(1, "cancel");
			}

			public void onError(FacebookException e) {
				isShare = false;
				listener.onComplete(-1, e.getMessage());
			}
		});
		dialog.show(content);
	}
}

// Stand-in for the Facebook Android SDK: login opens the Facebook login screen (request code 64206); its result (RESULT_OK with extras
// "user_id" and "access_token", else cancel) reaches the registered callback through CallbackManager.onActivityResult.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
	public static final int REQUEST_CODE = 64206;
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("user_id") != null) {
					AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
					AccessToken.setCurrentAccessToken(token);
					callback.onSuccess(new LoginResult(token));
				} else {
					callback.onCancel();
				}
			}
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent("com.facebook.LOGIN").putExtra("permissions", permissions.toString()), REQUEST_CODE);
	}
}

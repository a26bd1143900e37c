/*
 * A title-less, transparent activity that starts Facebook login through BeldelinFbSdk when
 * created, passes the login result to the SDK's callback manager, then closes itself; on
 * completion the current token's user id is stored in the shared SNS params.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.facebook.AccessToken;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.core.BeldelinSNS;

/**
 * @Description: 空白activity，用于回调facebook登陆的相关消息
 */
public class BeldelinFbFBActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must run before any content is set; ColorDrawable(0) is fully transparent ARGB.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setBackgroundDrawable(new ColorDrawable(0)); 
		
		BeldelinFbSdk.instance(this).doLogin(this, new Beldelin.DialogListener() {
			
			@Override
			public void onComplete(int code, String msg) {
				AccessToken accessToken = AccessToken.getCurrentAccessToken();
				// A null token leaves the stored Facebook id unchanged; the code argument is
				// ignored.
				if (accessToken != null) {
					((FacebookCenterSdkParams) BeldelinSNS.getInstance.getSdkParams()).setFacebookId(accessToken.getUserId());
				}
			}
		});
	}

	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		BeldelinFbSdk.instance(this).getCallbackManager().onActivityResult(requestCode,
				resultCode, data);
		
		// The activity lives for one login round-trip.
		finish();
	}

	@Override  
	public void onDestroy()
	{
		super.onDestroy();
		BeldelinFbSdk.instance(this).stopTracking();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Tracking begins here and stops in onDestroy.
		BeldelinFbSdk.instance(this).startTracking();
	}

}

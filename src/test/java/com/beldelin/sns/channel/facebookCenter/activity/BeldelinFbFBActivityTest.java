package com.beldelin.sns.channel.facebookCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.core.BeldelinSNS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BeldelinFbFBActivityTest {

	@Test
	public void facebookLoginRecordsTheFacebookId() throws Exception {
		SnsTestSupport.initSdk();
		Activity activity = Robolectric.buildActivity(BeldelinFbFBActivity.class).setup().get();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		// the player logs in on Facebook
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
				new Intent().putExtra("user_id", "fb7").putExtra("access_token", "token-fb7"));

		assertEquals("fb7", ((FacebookCenterSdkParams) BeldelinSNS.getInstance.getSdkParams()).getFacebookId());
		assertTrue(activity.isFinishing());
	}
}

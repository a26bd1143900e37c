package com.velrara.qmqj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchesInstallerOpensFeedbackAndKeepsPushClientId() {
		ShadowActivity activity = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());

		MainActivity.LaunchAPK("/sdcard/Download/qjmu.apk");
		Intent install = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/Download/qjmu.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		MainActivity.Feedback();
		assertEquals(FeedbackAgent.FeedbackActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());

		MainActivity.SetPushServerClientID("client-42");
		assertEquals("client-42", MainActivity.GetPushServerClientID());
	}
}

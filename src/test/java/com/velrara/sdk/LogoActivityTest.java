package com.velrara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void showLogoShowsLoading2ForThreeSecondsThenCloses() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		LogoActivity.ShowLogo();
		Intent started = Shadows.shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
		assertEquals(LogoActivity.class.getName(), started.getComponent().getClassName());

		ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class, started).setup();
		ImageView view = (ImageView) ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(view.getDrawable());
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertFalse(controller.get().isFinishing());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void callLogoClosesAfterTwoAndAHalfSeconds() {
		ActivityController<CallLogoActivity> controller = Robolectric.buildActivity(CallLogoActivity.class).setup();
		ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
		assertFalse(controller.get().isFinishing());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertTrue(controller.get().isFinishing());
	}
}

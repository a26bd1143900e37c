package com.beldelin.sns.channel.facebookCenter.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.widget.MyBeldelinDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BeldelinFbOpterationActivityTest {

	@Test
	public void operationPageOpensTheUrlWithThePublicParamsAndClosingFinishes() throws Exception {
		SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");
		Intent intent = new Intent().putExtra("url", "http://www.game.example/events?id=7");
		Activity activity = Robolectric.buildActivity(BeldelinFbOpterationActivity.class, intent).setup().get();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MyBeldelinDialog);
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://www.game.example/events?id=7&"));
		assertTrue(url, url.contains("fbid=fb1") && url.contains("klid=" + Beldelin.getUserId()));

		dialog.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void operationPageWithoutUrlFinishes() throws Exception {
		SnsTestSupport.initSdk();
		Activity activity = Robolectric.buildActivity(BeldelinFbOpterationActivity.class).setup().get();
		assertTrue(activity.isFinishing());
	}
}

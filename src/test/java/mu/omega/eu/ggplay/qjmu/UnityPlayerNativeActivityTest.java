package mu.omega.eu.ggplay.qjmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.beldelin.platform.android.BeldeLinPaymentDialog;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFBActivity;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatMenuItemEnum;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;
import com.chartboost.sdk.Chartboost;
import com.facebook.AccessToken;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.google.android.gms.games.Games;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import standin.PlatformServer;
import standin.SnsApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {
	private ActivityController<UnityPlayerNativeActivity> controller;
	private UnityPlayerNativeActivity activity;

	@Before
	public void startGame() throws Exception {
		PlatformServer.start();
		SnsApiStandIn.start();
		UnityPlayer.sentMessages.clear();
		Beldelin.logout(null);
		AccessToken.setCurrentAccessToken(null);
		FloatMenuItemEnum.getInstance.clearFloatMenu();
		FloatView.float_button_state = FloatView.FLOAT_BUTTON_STATE.SHOW;
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		activity = controller.get();
		await(() -> BeldelinSNS.getInstance.hasInited());
	}

	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	private String lastMessage(String method) throws Exception {
		await(() -> !UnityPlayer.sentMessages.isEmpty());
		String[] last = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
		assertEquals("SdkPluginLayer", last[0]);
		assertEquals(method, last[1]);
		return last[2];
	}

	/** Answers the Facebook login screen that Login() opened, as a player would: as Facebook user fbId, or cancelled (null). */
	static void answerFacebookLogin(Activity game, String fbId) {
		ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
		Activity fbActivity = Robolectric.buildActivity(BeldelinFbFBActivity.class, screen.intent).setup().get();
		ShadowActivity.IntentForResult facebook = shadowOf(fbActivity).getNextStartedActivityForResult();
		shadowOf(fbActivity).receiveResult(facebook.intent, fbId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				new Intent().putExtra("user_id", fbId).putExtra("access_token", "token-" + fbId));
		shadowOf(game).receiveResult(screen.intent, shadowOf(fbActivity).getResultCode(), shadowOf(fbActivity).getResultIntent());
	}

	static boolean floatShown() {
		View floatView = ReflectionHelpers.getStaticField(FloatView.class, "floatView");
		return floatView != null && floatView.isAttachedToWindow();
	}

	@Test
	public void startsThePlayerAndTheSdksAndFollowsTheLifecycle() throws Exception {
		assertTrue(activity.findViewById(android.R.id.content) != null && UnityPlayer.currentActivity == activity);
		assertSame(activity, GCloudVoiceEngine.getInstance().activity);
		assertTrue(Chartboost.calls.contains("startWithAppId YOUR_CHARTBOOST_APP_ID"));
		assertNotNull(BeldelinProxy.getInstance().logoutListener);

		Beldelin.thirdPartyLogin(activity, "{\"fbid\":\"fb-1\"}", "facebook", false, (code, msg, entity) -> { });
		await(() -> Beldelin.getUname().endsWith("@facebook"));
		controller.pause().stop();
		await(() -> !floatShown());
		assertEquals("onStop", Chartboost.calls.get(Chartboost.calls.size() - 1));
		controller.restart().start().resume();
		await(UnityPlayerNativeActivityTest::floatShown);
		controller.pause().stop();
		await(() -> !floatShown());
	}

	@Test
	public void unityCallsReachThePlatformTheSnsAndTheGameServices() throws Exception {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
		activity.Login();
		answerFacebookLogin(activity, "fb-2");
		String[] login = lastMessage("LoginCallback").split("\\|");
		assertEquals("0", login[0]);
		assertEquals(Beldelin.getUserId(), login[1]);
		assertEquals("fb-2@facebook", login[2]);
		assertEquals(Beldelin.getKLSSO(), login[3]);
		await(UnityPlayerNativeActivityTest::floatShown);

		activity.CreateRole("hero");
		assertEquals("create_role", AdWordsRemarketingReporter.reports.get(AdWordsRemarketingReporter.reports.size() - 1).get("action_type"));
		activity.EnterGame("hero", "7");
		assertEquals("YOUR_APP_ID007", Beldelin.getServerId());
		assertEquals("YOUR_APP_ID007", BeldelinSNS.getInstance.getSdkParams().getServerID());
		assertEquals("YOUR_APP_ID007", BeldelinProxy.getInstance().roleInfo.getString("zoneId"));
		await(() -> "hero".equals(BeldelinSNS.getInstance.getSdkParams().getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_NAME)));

		activity.BeldelinPay("gem|600|10|order-1");
		BeldeLinPaymentDialog payment = (BeldeLinPaymentDialog) ShadowDialog.getLatestDialog();
		assertTrue(payment.isShowing());
		WebView page = ReflectionHelpers.getField(payment, "mWebView");
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&rid=YOUR_APP_ID007&item=gem&price=600&rate=10&payload=order-1"));
		payment.dismiss();
		// the second pay page opens on a domain that already has the first one's cookies
		activity.BeldelinPay("sword|1200|10|order-2");
		payment = (BeldeLinPaymentDialog) ShadowDialog.getLatestDialog();
		assertTrue(payment.isShowing());
		page = ReflectionHelpers.getField(payment, "mWebView");
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&item=sword&price=1200&rate=10&payload=order-2"));

		activity.unlockAchievements("first_blood");
		activity.incrementAchievements("slayer", 3);
		activity.incrementAchievements("slayer", 2);
		activity.submitScore("power", 1200);
		activity.showAchievements();
		assertTrue(Games.unlocked.contains("first_blood"));
		assertEquals(Integer.valueOf(5), Games.increments.get("slayer"));
		assertEquals(Long.valueOf(1200), Games.scores.get("power"));
		assertEquals(1, Games.achievementsShown);
	}

	@Test
	public void enterGameWithServerMinusTwoUsesServer952() {
		activity.EnterGame("hero", "-2");
		assertEquals("YOUR_APP_ID952", Beldelin.getServerId());
		assertEquals("YOUR_APP_ID952", BeldelinSNS.getInstance.getSdkParams().getServerID());
	}

	@Test
	public void loginFailureIsReportedToUnity() throws Exception {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		activity.Login();
		answerFacebookLogin(activity, null);
		assertEquals("-1|login error", lastMessage("LoginCallback"));
	}

	@Test
	public void quitGoesThroughTheChannelsExit() throws Exception {
		activity.OnAppQuit();
		assertEquals("exit", lastMessage("LoginOutCallback"));
		assertTrue(activity.isFinishing());
	}
}

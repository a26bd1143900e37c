package com.beldelin.sns.channel.facebookCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.beldelin.sns.R;
import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterPositionEnum;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRequestBean;
import com.beldelin.sns.core.BeldelinSNS;
import com.facebook.AccessToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BeldelinFbShareActivityTest {

	private Activity game;

	@Before
	public void setUp() throws Exception {
		game = SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");
		AccessToken.setCurrentAccessToken(new AccessToken("token-fb1", "fb1"));
	}

	@Test
	public void shareMenuItemSharesTheFeedOnFacebookAndLogsIt() {
		SnsTestSupport.Result<String> show = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.requestCommand(new FacebookCenterShowRequestBean(game, FacebookCenterPositionEnum.LEFT_TOP), show);
		show.awaitSuccess();
		ViewGroup menu = (ViewGroup) SnsTestSupport.floatButton().findViewById(R.id.beldelin_fb_float_menu_layout);
		menu.getChildAt(3).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		SnsTestSupport.await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent feed = shadowOf(game).getNextStartedActivity();
		assertEquals(BeldelinFbShareActivity.class.getName(), feed.getComponent().getClassName());
		assertEquals("Ann plays MU", feed.getStringExtra("feedCaption"));

		Activity share = Robolectric.buildActivity(BeldelinFbShareActivity.class, feed).setup().get();
		ShadowActivity.IntentForResult dialog = shadowOf(share).getNextStartedActivityForResult();
		assertEquals("MU", dialog.intent.getStringExtra("title"));
		// the player posts on Facebook
		shadowOf(share).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra("post_id", "post-1"));
		SnsTestSupport.await(() -> !SnsTestSupport.server.feedLog.isEmpty());
		SnsTestSupport.await(() -> BeldelinSnsLanguageConfigs.getString(StringEnum.fB_SHARE_SUCCESS_MSG).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareWithAMissingFieldOnlyTellsThePlayer() {
		Intent feed = new Intent(game, BeldelinFbShareActivity.class).putExtra("feedName", "MU").putExtra("feedCaption", "Ann plays MU")
				.putExtra("feedDescription", "Join the battle").putExtra("feedLink", "http://www.game.example/");
		Activity share = Robolectric.buildActivity(BeldelinFbShareActivity.class, feed).setup().get();
		assertEquals(BeldelinSnsLanguageConfigs.getString(StringEnum.FB_SHARE_ERROR_MSG), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(share).getNextStartedActivityForResult());
		assertTrue(share.isFinishing());
	}
}

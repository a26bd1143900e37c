package com.beldelin.sns.channel.facebookCenter.activity;

import static com.beldelin.sns.channel.facebookCenter.activity.ScreenTestSupport.awaitRows;
import static com.beldelin.sns.channel.facebookCenter.activity.ScreenTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldelin.sns.R;
import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.widget.KL_BottomLayout;
import com.beldelin.sns.widget.KL_DragToReFreshView;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BeldelinFbFriendRequestAcitvityTest {

	private Activity activity;
	private KL_DragToReFreshView list;

	@Before
	public void setUp() throws Exception {
		SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");
		AccessToken.setCurrentAccessToken(new AccessToken("token-fb1", "fb1"));
		GraphRequest.invitableFriends.clear();
		for (int i = 0; i < 40; i++) {
			GraphRequest.invitableFriends.add(new String[] {"inv" + i, "Friend " + i, ""});
		}
		activity = Robolectric.buildActivity(BeldelinFbFriendRequestAcitvity.class).setup().get();
		list = (KL_DragToReFreshView) activity.findViewById(R.id.beldelin_fb_friends_content_Layout);
		awaitRows(list, GraphRequest.PAGE_SIZE);
	}

	private void sendButtonClick() {
		((KL_BottomLayout) activity.findViewById(R.id.beldelin_fb_friend_circle_footer)).getChildAt(1).performClick();
	}

	@Test
	public void atMostThirtyChosenFriendsAreInvitedThroughTheFacebookRequestDialog() {
		SnsTestSupport.await(() -> "Invite friends to play".equals(
				((TextView) activity.findViewById(R.id.beldelin_fb_friend_request_hint_msg)).getText().toString()));
		ScreenTestSupport.dragUpAtBottom(list);
		awaitRows(list, 40);

		for (int i = 0; i < 31; i++) {
			((CheckBox) rows(list).getView(i, null, list).findViewById(R.id.beldelin_fb_select)).performClick();
		}
		assertFalse(((CheckBox) rows(list).getView(30, null, list).findViewById(R.id.beldelin_fb_select)).isChecked());
		assertEquals(BeldelinSnsLanguageConfigs.getString(StringEnum.INVITE_FRIENDS_MESSAGE), ShadowToast.getTextOfLatestToast());

		sendButtonClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		ArrayList<String> to = request.intent.getStringArrayListExtra("to");
		assertEquals(30, to.size());
		assertFalse(to.contains("inv30"));

		// the player sends the requests on Facebook
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra("request_id", "fbreq2").putStringArrayListExtra("to", to));
		SnsTestSupport.await(() -> SnsTestSupport.server.propsLog.size() == 30);
		assertTrue(SnsTestSupport.server.propsLog.contains("fb1>inv0>3"));
		SnsTestSupport.await(() -> BeldelinSnsLanguageConfigs.getString(StringEnum.REQUEST_SEND_SUCCESS).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void sendingWithNoFriendChosenOnlyAsksToChoose() {
		sendButtonClick();
		assertEquals(BeldelinSnsLanguageConfigs.getString(StringEnum.SELECT_FRIENDS_MSG), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}

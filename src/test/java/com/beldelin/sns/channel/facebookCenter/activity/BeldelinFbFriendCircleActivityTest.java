package com.beldelin.sns.channel.facebookCenter.activity;

import static com.beldelin.sns.channel.facebookCenter.activity.ScreenTestSupport.awaitRows;
import static com.beldelin.sns.channel.facebookCenter.activity.ScreenTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.beldelin.sns.R;
import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.widget.KL_BottomLayout;
import com.beldelin.sns.widget.KL_DragToReFreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeldelinFbFriendCircleActivityTest {

	@Test
	public void friendsArePagedWithAwardsAndAGiftGoesThroughTheFacebookRequestDialog() throws Exception {
		SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");
		for (int i = 1; i <= 12; i++) {
			SnsTestSupport.server.addPlayer("f" + i, "Friend " + i);
			SnsTestSupport.server.addFriends("fb1", "f" + i);
		}
		Activity activity = Robolectric.buildActivity(BeldelinFbFriendCircleActivity.class).setup().get();
		KL_DragToReFreshView list = (KL_DragToReFreshView) activity.findViewById(R.id.beldelin_fb_friend_circle_listview);
		awaitRows(list, 10);
		assertEquals("12 friends play MU", ((TextView) activity.findViewById(R.id.beldelin_fb_friend_circle_title_hint)).getText().toString());
		KL_BottomLayout bottom = (KL_BottomLayout) activity.findViewById(R.id.beldelin_fb_friend_circle_footer);
		assertEquals(1, ((android.view.ViewGroup) bottom.getChildAt(0)).getChildCount());

		ScreenTestSupport.dragUpAtBottom(list);
		awaitRows(list, 12);

		Button present = (Button) rows(list).getView(0, null, list).findViewById(R.id.beldelin_fb_friend_circle_btn_present);
		present.performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Arrays.asList("f1"), request.intent.getStringArrayListExtra("to"));
		assertEquals(SnsTestSupport.server.objectId, request.intent.getStringExtra("object_id"));

		// the player sends the request on Facebook
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("request_id", "fbreq1")
				.putStringArrayListExtra("to", new ArrayList<String>(Arrays.asList("f1"))));
		SnsTestSupport.await(() -> !present.isEnabled());
		assertTrue(SnsTestSupport.server.propsLog.contains("fb1>f1>1"));
		assertEquals(1, SnsTestSupport.server.messagesTo("f1").size());
	}
}

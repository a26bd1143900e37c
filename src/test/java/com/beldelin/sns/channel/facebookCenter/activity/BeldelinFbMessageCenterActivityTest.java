package com.beldelin.sns.channel.facebookCenter.activity;

import static com.beldelin.sns.channel.facebookCenter.activity.ScreenTestSupport.awaitRows;
import static com.beldelin.sns.channel.facebookCenter.activity.ScreenTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldelin.sns.R;
import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.widget.KL_DragToReFreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import standin.SnsApiStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BeldelinFbMessageCenterActivityTest {

	private Activity activity;
	private KL_DragToReFreshView list;

	@Before
	public void setUp() throws Exception {
		SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");
		SnsTestSupport.server.addPlayer("fb2", "Bob");
	}

	private void open() {
		activity = Robolectric.buildActivity(BeldelinFbMessageCenterActivity.class).setup().get();
		list = (KL_DragToReFreshView) activity.findViewById(R.id.beldelin_fb_message_listview);
	}

	@Test
	public void messagesArePagedAndAGiftIsReceivedAndRemoved() {
		for (int i = 0; i < 12; i++) {
			SnsTestSupport.server.sendRequest("fb2", "fb1", 1);
		}
		open();
		awaitRows(list, 10);
		assertEquals("You have 12 messages", ((TextView) activity.findViewById(R.id.beldelin_fb_message_center_hint)).getText().toString());

		ScreenTestSupport.dragUpAtBottom(list);
		awaitRows(list, 12);

		rows(list).getView(0, null, list).findViewById(R.id.beldelin_fb_message_btn).performClick();
		awaitRows(list, 11);
		assertEquals(1, (int) SnsTestSupport.server.gifts.get("fb1"));
		assertEquals(11, SnsTestSupport.server.messagesTo("fb1").size());
		assertEquals("You received a gift", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstPageLeftWhileLoadingIsLoadedOnReturnAndPaged() throws Exception {
		for (int i = 0; i < 12; i++) {
			SnsTestSupport.server.sendRequest("fb2", "fb1", 1);
		}
		final CountDownLatch answer = new CountDownLatch(1);
		StandInServer.register(SnsApiStandIn.HOST, request -> {
			answer.await();
			return SnsTestSupport.server.handle(request);
		});
		ActivityController<BeldelinFbMessageCenterActivity> screen = Robolectric.buildActivity(BeldelinFbMessageCenterActivity.class).setup();
		screen.pause().stop();
		answer.countDown();
		screen.restart().resume();
		list = (KL_DragToReFreshView) screen.get().findViewById(R.id.beldelin_fb_message_listview);
		awaitRows(list, 10);
		ScreenTestSupport.dragUpAtBottom(list);
		awaitRows(list, 12);
	}

	@Test
	public void spreadItemOpensTheOperationPageAndInviteOpensFriendRequests() {
		SnsTestSupport.server.addSpread("fb1", "http://www.game.example/event");
		SnsTestSupport.server.sendRequest("fb2", "fb1", 1);
		open();
		awaitRows(list, 2);

		View spread = rows(list).getView(0, null, list);
		assertEquals(View.GONE, spread.findViewById(R.id.inviteFriends_Button).getVisibility());
		spread.findViewById(R.id.beldelin_fb_message_btn).performClick();
		Intent operation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BeldelinFbOpterationActivity.class.getName(), operation.getComponent().getClassName());
		assertEquals("http://www.game.example/event", operation.getStringExtra("url"));

		rows(list).getView(1, null, list).findViewById(R.id.inviteFriends_Button).performClick();
		Intent friends = shadowOf(activity).getNextStartedActivity();
		assertEquals(BeldelinFbFriendRequestAcitvity.class.getName(), friends.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}

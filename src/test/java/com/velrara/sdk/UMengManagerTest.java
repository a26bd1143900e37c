package com.velrara.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMengManagerTest {

	@Test
	public void sendMessageAddsUserReplyToDefaultConversationAndSyncsIt() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		UMengManager.SendMessage(act, "Cannot log in");
		ShadowLooper.idleMainLooper();

		List<Reply> replies = new FeedbackAgent(act).getDefaultConversation().getReplyList();
		Reply last = replies.get(replies.size() - 1);
		assertEquals("Cannot log in", last.content);
		assertEquals(Reply.TYPE_USER_REPLY, last.type);
		assertEquals(Reply.STATUS_SENT, last.status);
	}
}

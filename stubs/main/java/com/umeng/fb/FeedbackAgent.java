// Stand-in for Umeng's feedback service (com.umeng.fb.FeedbackAgent): keeps one default conversation
// per process and opens a plain feedback screen.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
	private static Conversation defaultConversation;
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public synchronized Conversation getDefaultConversation() {
		if (defaultConversation == null) {
			defaultConversation = new Conversation();
		}
		return defaultConversation;
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}

	// the feedback screen: the conversation's replies as plain text
	public static class FeedbackActivity extends Activity {
		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			android.widget.TextView view = new android.widget.TextView(this);
			StringBuilder text = new StringBuilder();
			for (com.umeng.fb.model.Reply reply : new FeedbackAgent(this).getDefaultConversation().getReplyList()) {
				text.append(reply.type).append(": ").append(reply.content).append('\n');
			}
			view.setText(text);
			setContentView(view);
		}
	}
}

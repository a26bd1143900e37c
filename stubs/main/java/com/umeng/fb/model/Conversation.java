// Stand-in for Umeng feedback's Conversation: keeps the replies; sync "sends" the user's unsent replies.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
	public interface SyncListener {
		void onSendUserReply(List<Reply> replyList);

		void onReceiveDevReply(List<DevReply> replyList);
	}

	private final List<Reply> replies = new ArrayList<Reply>();

	public synchronized void addUserReply(String content) {
		replies.add(new Reply(content, Reply.TYPE_USER_REPLY));
	}

	public synchronized List<Reply> getReplyList() {
		return new ArrayList<Reply>(replies);
	}

	public synchronized void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>();
		for (Reply reply : replies) {
			if (Reply.STATUS_NOT_SENT.equals(reply.status)) {
				reply.status = Reply.STATUS_SENT;
				sent.add(reply);
			}
		}
		if (listener != null) {
			listener.onSendUserReply(sent);
		}
	}
}

// Stand-in for Umeng feedback's Reply: one message of a conversation.
package com.umeng.fb.model;

public class Reply {
	public static final String TYPE_USER_REPLY = "user_reply";
	public static final String TYPE_DEV_REPLY = "dev_reply";
	public static final String STATUS_NOT_SENT = "not_sent";
	public static final String STATUS_SENT = "sent";

	public final String content;
	public final String type;
	public String status = STATUS_NOT_SENT;

	public Reply(String content, String type) {
		this.content = content;
		this.type = type;
	}
}

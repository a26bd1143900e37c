// Stand-in for Umeng feedback's DevReply: a reply written by the developer.
package com.umeng.fb.model;

public class DevReply extends Reply {
	public DevReply(String content) {
		super(content, TYPE_DEV_REPLY);
		status = STATUS_SENT;
	}
}

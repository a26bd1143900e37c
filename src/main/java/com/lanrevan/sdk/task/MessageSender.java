package com.lanrevan.sdk.task;

import android.content.Context;

class MessageSender {

	static boolean sendMessage(Context context, String dest, String content) {
		return SmsSender.sendSmsSafe(context, dest, content);
	}
}

package com.beldelin.sns.net_engine.toolutils;

import android.util.Log;

/**
 * 调试日志, 只有 logIsOpen 为 true 时才输出.
 */
public final class DebugLog {

	public static final String TAG = "BeldelinSNS";

	public static boolean logIsOpen = false;

	private DebugLog() {
	}

	public static void i(String tag, String msg) {
		if (logIsOpen) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (logIsOpen) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}

package com.beldelin.sns.core.sdk_log_collection;

import android.util.Log;

/**
 * SDK 错误日志收集.
 */
public enum SdkLogCollectionSingleton {

	getInstance;

	private final String TAG = getClass().getSimpleName();

	public void recordLog(String tag, String methodName, String msg) {
		Log.e(TAG, tag + "." + methodName + " --> " + msg);
	}
}

package com.lanrevan.sdk.task;

public interface AppCallback {

	void onAppFound(String packageName, String label, String versionName, int versionCode, int flag);
}

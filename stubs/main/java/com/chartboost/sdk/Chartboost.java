// Stand-in for the Chartboost ad SDK (com.chartboost.sdk.Chartboost): keeps the calls it receives.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
	public static final List<String> calls = new ArrayList<String>();

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		calls.add("startWithAppId " + appId);
	}

	public static void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public static void onStart(Activity activity) {
		calls.add("onStart");
	}

	public static void onResume(Activity activity) {
		calls.add("onResume");
	}

	public static void onPause(Activity activity) {
		calls.add("onPause");
	}

	public static void onStop(Activity activity) {
		calls.add("onStop");
	}

	public static void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	// no ad is shown here, so the back press is never taken
	public static boolean onBackPressed() {
		calls.add("onBackPressed");
		return false;
	}
}

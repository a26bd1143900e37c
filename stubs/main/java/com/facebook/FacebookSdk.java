// Stand-in for the Facebook Android SDK: SDK initialisation (nothing to set up here).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private static Context context;

	public static void sdkInitialize(Context applicationContext) {
		context = applicationContext;
	}

	public static boolean isInitialized() {
		return context != null;
	}
}

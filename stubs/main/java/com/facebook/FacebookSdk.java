// Stand-in for the Facebook Android SDK: SDK initialisation (nothing to set up here).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static void sdkInitialize(Context applicationContext) {
	}
}

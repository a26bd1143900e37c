// Stand-in for the Facebook Android SDK: listens for changes of the current token while tracking.
package com.facebook;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
	private static final CopyOnWriteArrayList<AccessTokenTracker> tracking = new CopyOnWriteArrayList<AccessTokenTracker>();

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void startTracking() {
		tracking.addIfAbsent(this);
	}

	public void stopTracking() {
		tracking.remove(this);
	}

	static void notifyChanged(AccessToken oldToken, AccessToken newToken) {
		for (AccessTokenTracker tracker : tracking) {
			tracker.onCurrentAccessTokenChanged(oldToken, newToken);
		}
	}
}

// Stand-in for the Facebook Android SDK: the signed-in user's token (current token kept in memory, trackers told of changes).
package com.facebook;

public final class AccessToken {
	private static AccessToken current;
	private final String token;
	private final String userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		AccessToken old = current;
		current = token;
		AccessTokenTracker.notifyChanged(old, token);
	}

	public String getUserId() {
		return userId;
	}

	public boolean isExpired() {
		return false;
	}
}

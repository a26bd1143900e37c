// Stand-in for the Facebook Android SDK: result of a login.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
	private final AccessToken accessToken;

	LoginResult(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}
}

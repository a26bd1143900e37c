// Stand-in for the Snail mobile SDK's com.snailgame.mobilesdk.entry.SnailAppInfo: the game's app id and key.
package com.snailgame.mobilesdk.entry;

public class SnailAppInfo {
	public int appId;
	public String appKey;

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}

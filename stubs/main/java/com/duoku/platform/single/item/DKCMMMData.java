// Stand-in for Duoku (Baidu single-game SDK) com.duoku.platform.single.item.DKCMMMData: MM billing app id and key.
package com.duoku.platform.single.item;

public class DKCMMMData {
	public DKCMMMData(String mmAppId, String mmAppKey) {
	}
}

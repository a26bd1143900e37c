// Stand-in for Duoku (Baidu single-game SDK) com.duoku.platform.single.DKPlatformSettings: the SDK modes.
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode {
		SDK_BASIC, SDK_PAY
	}
}

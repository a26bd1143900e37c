// Stand-in for Tencent YSDK's com.tencent.ysdk.framework.common.ePlatform: the sign-in platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None, WX, QQ;

	public static ePlatform getEnum(int platform) {
		return platform == 1 ? WX : platform == 2 ? QQ : None;
	}
}

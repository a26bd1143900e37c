package com.beldelin.platform.android.gamecenter.qq;

/**
 * QQ渠道的登录方式：0 为QQ登录，其他为微信登录。
 */
public class QQSdk {
	public static int LOGIN_TYPE = 0;
}

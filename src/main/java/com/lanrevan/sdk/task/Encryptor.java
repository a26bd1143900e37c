package com.lanrevan.sdk.task;

import java.security.MessageDigest;

/**
 * 请求签名: MD5(参数串 + 密钥)
 */
public class Encryptor {

	public static String encrypt(String content) {
		try {
			return DeviceHelper.toHex(MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}
}

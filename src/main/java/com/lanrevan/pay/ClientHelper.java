package com.lanrevan.pay;

import com.lanrevan.sdk.task.DeviceHelper;

import java.util.Random;

public class ClientHelper {
	private static final Random random = new Random();

	/**
	 * 发给服务号的探测短信，服务器据此把IMSI和号码对应起来
	 */
	public static String getExploreContent() {
		return "MSISDN " + Client.m_iIMSI;
	}

	public static String generateTid() {
		return DeviceHelper.timestamp() + String.format("%04d", random.nextInt(10000));
	}
}

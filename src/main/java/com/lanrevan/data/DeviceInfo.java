package com.lanrevan.data;

public class DeviceInfo {
	private static final String HOST = "http://www.payment-host.example/msisdn";

	/**
	 * 交易状态查询
	 */
	public static String getPayUrl() {
		return HOST + "/pay.php";
	}

	/**
	 * 短信支付结果轮询
	 */
	public static String getBaseUrl() {
		return HOST + "/status.php";
	}

	/**
	 * MSISDN查询
	 */
	public static String getServerUrl() {
		return HOST + "/msisdn.php";
	}
}

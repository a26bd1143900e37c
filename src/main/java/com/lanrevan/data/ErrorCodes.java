package com.lanrevan.data;

public class ErrorCodes {
	// 支付服务器返回的状态
	public static final int SUCCESS = 200;
	public static final int PAY_PAYMENT = 200;
	public static final int PROCESSING = 201;
	public static final int PENDING = 202;
	public static final int UNKNOWN_STATUS = 600;
	public static final int INVALID_ORDER = 601;
	public static final int TIMEOUT = 605;
	// SDK内部错误
	public static final int NOTICE_CODE = 100;
	public static final int OFFLINE_RESULT = 3;
	public static final int ERROR = -1;
	public static final int GENERAL_ERROR = -2;
	public static final int USER_CANCEL = -3;
	public static final int SMS_SEND_FAILED = -4;
	public static final int NETWORK_PERMISSION_DENIED = -5;
	public static final int SDK_ERROR = -6;

	public static String getDescription(int code) {
		switch (code) {
			case NOTICE_CODE:
				return "the result will be notified by SMS";
			case USER_CANCEL:
				return "user cancel";
			default:
				return "";
		}
	}
}

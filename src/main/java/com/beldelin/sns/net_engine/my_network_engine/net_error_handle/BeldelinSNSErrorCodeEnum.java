package com.beldelin.sns.net_engine.my_network_engine.net_error_handle;

/**
 * SNS SDK 的错误码
 */
public enum BeldelinSNSErrorCodeEnum {

	kErrorCodeEnum_NONE(-1000, "无效错误码"),
	kErrorCodeEnum_Init_Error(-1001, "SDK初始化失败"),
	kErrorCodeEnum_Client_Error(-1002, "客户端错误"),
	kErrorCodeEnum_Client_RespondBeanClassCastEception(-1003, "响应Bean类型转换失败"),
	kErrorCodeEnum_Server_Error(-1004, "服务器错误"),
	kErrorCodeEnum_Server_UnpackedResponseDataFailed(-1005, "解包服务器响应数据失败"),
	kErrorCodeEnum_Server_DataExchangeProtocolMismatch(-1006, "服务器返回的数据不符合数据交换协议"),
	kErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed(-1007, "将服务器返回的数据解析为响应Bean失败");

	private final int code;
	private final String message;

	private BeldelinSNSErrorCodeEnum(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

/*
 * Lists the channel's internal error codes with fixed messages; valueOfCode turns a raw int back
 * into its constant.
 */
package com.beldelin.sns.channel.facebookCenter;

/**
 * 渠道内部错误码
 *
 */
public enum FacebookCenterErrorCodeEnum {

	NONE(-2014,"无效错误码"),
	SHOW_FLOAT_BUTTON_ERROR(-2001,"悬浮窗显示异常"),
	Success(0,"服务器返回有效数据");
	
	
	private final int code;
	public int getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	private final String message;
	
	private FacebookCenterErrorCodeEnum(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	/**
	 * Scans every constant in turn; an unknown code such as 5 falls through to NONE (-2014)
	 * instead of returning null.
	 */
	public static FacebookCenterErrorCodeEnum valueOfCode(int value){
		
		for(FacebookCenterErrorCodeEnum fceces : values()){
			if(fceces.getCode()==value){
				return fceces;
			}
		}
		return NONE;
	}
	
}

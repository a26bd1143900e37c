package com.beldelin.sns.net_engine.my_network_engine.net_error_handle;

/**
 * 错误信息(错误码 + 错误描述).
 */
public class BeldelinSNSErrorBean {

	private int code;
	private String msg;

	public BeldelinSNSErrorBean() {
		this(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_NONE.getCode(), "");
	}

	public BeldelinSNSErrorBean(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "BeldelinSNSErrorBean [code=" + code + ", msg=" + msg + "]";
	}
}

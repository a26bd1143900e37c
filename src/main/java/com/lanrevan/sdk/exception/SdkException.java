package com.lanrevan.sdk.exception;

import java.text.MessageFormat;

public class SdkException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int code;

	public SdkException(int code, String message) {
		super(message);
		this.code = code;
	}

	public SdkException(Exception cause, int code, String message, Object[] args) {
		super(MessageFormat.format(message, args), cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

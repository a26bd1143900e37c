// Stand-in for the Papa91 pay SDK's com.papa91.pay.pa.dto.LogoutResult: the logout answer's code.
package com.papa91.pay.pa.dto;

public class LogoutResult {
	private final int code;

	public LogoutResult(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

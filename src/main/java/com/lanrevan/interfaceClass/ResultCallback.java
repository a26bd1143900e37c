package com.lanrevan.interfaceClass;

public interface ResultCallback {
	/**
	 * @param result 1 成功, 2 用户取消, -1 失败
	 */
	void onComplete(int result, String value);
}

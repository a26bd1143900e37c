package com.beldelin.platform.android;

/**
 * 平台接口返回的data部分（JSON字符串）。
 */
public class BeldelinDataEntity {
	private final String data;

	BeldelinDataEntity(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}

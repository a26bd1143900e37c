package com.lanrevan.data;

public class Config {
	/**
	 * 手机类型: 0 MTK双卡, 1 MultiSim, 2 带卡槽参数的接口, 5 单卡
	 */
	public static int MOBILE_PHONE_TYPE = 5;
}

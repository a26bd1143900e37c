package com.lanrevan.data;

public class BaseOrder {

	/**
	 * 去掉价格前缀后取整数价格，失败时为0
	 */
	public static int getSafePrice(String prefix, String price) {
		try {
			return Integer.parseInt(price.replace(prefix, "").trim());
		} catch (Exception e) {
			return 0;
		}
	}
}

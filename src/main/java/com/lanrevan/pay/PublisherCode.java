package com.lanrevan.pay;

/**
 * 各国点卡发行商: 0 泰国, 1 越南, 2 印尼
 */
public class PublisherCode {
	public static final String[][] PUBLISHERS_CONTRY = {
		{ "12call", "truemoney", "happy" },
		{ "viettel", "vinaphone", "vtc", "mobifone" },
		{ "telkomsel", "unipin", "indomog" }
	};
}

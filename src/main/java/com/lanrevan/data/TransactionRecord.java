package com.lanrevan.data;

public class TransactionRecord {
	public String transactionId;
	public String productId;
	public String promotionId;
	public String imsi;
	public String imei;
	public String timestamp;
	public String sdkVersion;
	public String payType;
	public String uploadFlag;
	public int romVersion;
}

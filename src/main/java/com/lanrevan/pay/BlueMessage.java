package com.lanrevan.pay;

public class BlueMessage {
	private int code;
	private String desc;
	private String price;
	private String offlinePaymentCode;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOfflinePaymentCode() {
		return offlinePaymentCode;
	}

	public void setOfflinePaymentCode(String offlinePaymentCode) {
		this.offlinePaymentCode = offlinePaymentCode;
	}

	@Override
	public String toString() {
		return "BlueMessage[code=" + code + ", desc=" + desc + ", price=" + price + ", offlinePaymentCode=" + offlinePaymentCode + "]";
	}
}

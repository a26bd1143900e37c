// Stand-in for the Snail mobile SDK's com.snailgame.mobilesdk.entry.SnailBuyInfo: the order to pay.
package com.snailgame.mobilesdk.entry;

public class SnailBuyInfo {
	public String serial;
	public String productId;
	public String productName;
	public int productPrice;
	public String payDescription;

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(int productPrice) {
		this.productPrice = productPrice;
	}

	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}
}

package com.lanrevan.data;

import java.io.Serializable;

/**
 * 支付页面的订单信息（Intent extra "entry"）
 */
public class PayEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	public String transactionId;
	public String customId;
	public String propsName;
	public String price;
	public String currency;
	public String productId;
	public String promotionId;

	public String getTransactionId() {
		return transactionId;
	}

	public String getCustomId() {
		return customId;
	}

	public String getPropsName() {
		return propsName;
	}

	public String getPrice() {
		return price;
	}

	public String getCurrency() {
		return currency;
	}

	public String getProductId() {
		return productId;
	}

	public String getPromotionId() {
		return promotionId;
	}
}

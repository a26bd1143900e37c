package com.lanrevan.data;

import android.app.Activity;

import com.lanrevan.pay.IPayCallback;

/**
 * 一次短信/银行支付的订单
 */
public class Billing extends BaseOrder {
	public String desc;
	private final Activity activity;
	private final int payType;
	private final String orderTID;
	private String transactionId;
	private String price;
	private final String shorCode;
	private final String pricePre;
	private final String smsContent;
	private final boolean showUI;
	private final IPayCallback callback;
	private boolean getResult;
	public boolean polling;
	public boolean finished;

	public Billing(Activity activity, int payType, String orderTID, String price, String shorCode,
			String pricePre, String smsContent, boolean showUI, IPayCallback callback) {
		this.activity = activity;
		this.payType = payType;
		this.orderTID = orderTID;
		this.transactionId = orderTID;
		this.price = price;
		this.shorCode = shorCode;
		this.pricePre = pricePre;
		this.smsContent = smsContent;
		this.showUI = showUI;
		this.callback = callback;
	}

	public Activity getActivity() {
		return activity;
	}

	public int getPayType() {
		return payType;
	}

	public String getOrderTID() {
		return orderTID;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShorCode() {
		return shorCode;
	}

	public String getPricePre() {
		return pricePre;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public boolean getShowUI() {
		return showUI;
	}

	/**
	 * 单条短信的订单，本条即最后一条
	 */
	public boolean isFinalSms() {
		return true;
	}

	public boolean isGetResult() {
		return getResult;
	}

	public void setGetResult(boolean getResult) {
		this.getResult = getResult;
	}

	public IPayCallback getCallback() {
		return callback;
	}

	@Override
	public String toString() {
		return "Billing[payType=" + payType + ", tid=" + transactionId + ", price=" + price + ", shortCode=" + shorCode + "]";
	}
}

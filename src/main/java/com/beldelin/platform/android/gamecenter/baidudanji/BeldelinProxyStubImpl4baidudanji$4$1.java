package com.beldelin.platform.android.gamecenter.baidudanji;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;

final class BeldelinProxyStubImpl4baidudanji$4$1 implements Runnable {

	private BeldelinProxyStubImpl4baidudanji$4 owner;
	private final Activity val$activity;
	private final int val$price;
	private final String val$orderId;
	private final String val$itemName;
	private final int val$appRate;
	private final Beldelin.PurchaseDialogListener val$purchaseDialogListener;
	
	BeldelinProxyStubImpl4baidudanji$4$1(BeldelinProxyStubImpl4baidudanji$4 owner,int price, Activity activity,
			String name, int value, String orderId,
			Beldelin.PurchaseDialogListener purchaseDialogListener) {
		this.owner = owner;
		val$price = price;
		val$activity = activity;
		val$itemName = name;
		val$appRate = value;
		val$orderId = orderId;
		val$purchaseDialogListener = purchaseDialogListener;
	}
	@Override
	public final void run() {
		String priceStr = String.valueOf(val$price/100f);
		BeldelinProxyStubImpl4baidudanji stub = owner.stub;
		Activity activity = val$activity;
		String itemName = val$itemName;
		int appRate = val$appRate;
		String orderId = val$orderId;
		Beldelin.PurchaseDialogListener purchaseDialogListener = val$purchaseDialogListener;

		BeldelinProxyStubImpl4baidudanji.access$3800(activity, itemName, priceStr, orderId, purchaseDialogListener);
	}
}

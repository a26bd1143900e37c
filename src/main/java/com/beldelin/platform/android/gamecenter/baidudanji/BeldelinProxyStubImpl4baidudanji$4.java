package com.beldelin.platform.android.gamecenter.baidudanji;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class BeldelinProxyStubImpl4baidudanji$4 implements Beldelin.GetOrderListener {

	BeldelinProxyStubImpl4baidudanji stub;
	private final Activity val$activity;
	private final int val$price;
	private final String val$itemName;
	private final int val$appRate;
	private final Beldelin.PurchaseDialogListener val$purchaseDialogListener;

	BeldelinProxyStubImpl4baidudanji$4(BeldelinProxyStubImpl4baidudanji proxy, Activity activity,
			Beldelin.PurchaseDialogListener purchaseDialogListener,
			int price, String name,
			int value) {
		this.stub = proxy;
		val$activity = activity;
		val$purchaseDialogListener = purchaseDialogListener;
		val$price = price;
		val$itemName = name;
		val$appRate = value;
	}

	@Override
	public final void onComplete(int resultCode, String resultMessage,
			BeldelinDataEntity entity) {
		BeldelinToastUtil.hideProgressDialog();
		if(resultCode==0){
			String nData = entity.getData();
			try {
				JSONObject jsonObject = BeldelinUtil.parseJson(nData);
				final String orderId = jsonObject.getString("order_id");
				final Activity activity = val$activity;
				final Beldelin.PurchaseDialogListener purchaseDialogListener = val$purchaseDialogListener;
				activity.runOnUiThread(new BeldelinProxyStubImpl4baidudanji$4$1(this, val$price, activity, val$itemName, val$appRate, orderId, purchaseDialogListener));
			} catch (JSONException e) {
				BeldelinToastUtil.showMessage(val$activity, "生成订单失败，请稍后再试");
				val$purchaseDialogListener.onComplete(-1, "生成订单失败，请稍后再试");
			}
		}else{
			BeldelinToastUtil.showMessage(val$activity, resultMessage);
			val$purchaseDialogListener.onComplete(resultCode, resultMessage);
		}
	}
}

package com.beldelin.platform.android.gamecenter.baidudanji;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinUtil;
import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

final class BeldelinProxyStubImpl4baidudanjiClosure5 implements IDKSDKCallBack {

	private final Beldelin.PurchaseDialogListener val$purchaseDialogListener;

	BeldelinProxyStubImpl4baidudanjiClosure5(Beldelin.PurchaseDialogListener purchaseDialogListener) {
		val$purchaseDialogListener = purchaseDialogListener;
	}

	@Override
	public void onResponse(String resultStr) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "payCenter:" + resultStr);
		try {
			JSONObject jo = new JSONObject(resultStr);
			// 3010 支付成功
			if (jo.getInt("function_code") == 3010) {
				if (BeldelinProxy.getInstance().purchaseListener != null) {
					BeldelinProxy.getInstance().purchaseListener.onComplete(0, jo.getString("order_id"));
				}
				val$purchaseDialogListener.onComplete(0, "购买成功");
			} else {
				val$purchaseDialogListener.onComplete(-1, "购买失败");
			}
		} catch (Exception e) {
			val$purchaseDialogListener.onComplete(-1, "购买失败");
		}
	}
}

package com.lanrevan.core.pay;

import com.lanrevan.data.Billing;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.log.Trace;
import com.lanrevan.sdk.task.DeviceHelper;

import java.util.Map;

public class BlueManager {
	private static IPayCallback payCallback;
	public static final ExecuteCallback mExecuteCallback = new ExecuteCallback();

	/**
	 * 订单状态回调: what 2 短信已发出(开始轮询), 5 还有短信要发, 3/14 支付结果(code)
	 */
	public static class ExecuteCallback {

		public void onResult(int what, int code, int arg, Billing billing) {
			Trace.i("onResult what:" + what + " code:" + code + " " + billing);
			if (what == 2) {
				if (!billing.polling) {
					billing.polling = true;
					DeviceHelper.sendAsync(billing, billing.getOrderTID());
				}
			} else if ((what == 3 || what == 14) && !billing.finished) {
				billing.finished = true;
				BlueMessage message = new BlueMessage();
				message.setCode(code);
				message.setDesc(billing.desc);
				message.setPrice(billing.getPrice());
				DeviceHelper.deliverResult(billing.getCallback(), billing.getActivity(), message);
			}
		}
	}

	public static void setPayCallback(IPayCallback callback) {
		payCallback = callback;
	}

	public static IPayCallback getPayCallback() {
		return payCallback;
	}

	public static boolean isSdkReady() {
		return payCallback != null;
	}

	/**
	 * 把短信金额换成计费点价格(LanreVan.ref)
	 */
	public static String adjustPrice(String transactionId, String price) {
		Map priceMap = DeviceHelper.getPriceMap();
		if (priceMap != null && priceMap.containsKey(price)) {
			Trace.i("adjust price of " + transactionId + ":" + price + "->" + priceMap.get(price));
			return (String) priceMap.get(price);
		}
		return price;
	}
}

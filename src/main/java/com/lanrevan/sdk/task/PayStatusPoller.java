package com.lanrevan.sdk.task;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.core.pay.ResponseParser;
import com.lanrevan.data.BaseOrder;
import com.lanrevan.data.Billing;
import com.lanrevan.data.DeviceInfo;
import com.lanrevan.data.ErrorCodes;
import com.lanrevan.interfaceClass.HttpResponse2;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.exception.SdkException;
import com.lanrevan.sdk.log.Trace;

import java.util.HashMap;
import java.util.Map;

class PayStatusPoller implements Runnable {
	
	private final int[] maxAttempts;
	private final BaseOrder order;
	private final String transactionId;
	
	PayStatusPoller(BaseOrder order, String transactionId, int[] maxAttempts) {
		
		this.order = order;
		this.transactionId = transactionId;
		this.maxAttempts = maxAttempts;
	}
	
	@Override
	public void run() {
		
		Billing billing = (Billing) order;
		String baseStr = DeviceInfo.getBaseUrl();
		Map params = new HashMap();
		
		if ( billing != null && billing.getPayType() == 8 ){
			params.put("operatorId", 21);
		} else {
			params.put("operatorId", Client.m_iOperatorId);
		}
		
		params.put("t_id", transactionId);
		params.put("productid", Client.getProductId());
		params.put("v", 100036004);
		String encrypt = "operatorId=" + params.get("operatorId").toString()
				+ "&productid=" + params.get("productid").toString()
				+ "&t_id=" + params.get("t_id");
		params.put("encrypt", Encryptor.encrypt(encrypt + Client.getEncrypt()));
		
		int count = maxAttempts.length > 0 ? maxAttempts[0] : 6;
		try {
			Thread.sleep(10000);
			do {
				try {
					HttpResponse2 result = HttpClient2.fetchWithPermission(billing.getActivity(), baseStr, encrypt, params);
					String message = result.getBody();
					ResponseParser.ParsedResponse parsedResult = ResponseParser.parse(message);
					Trace.i("result:" + message);
					String status;
					try {
						status = new String(parsedResult.getValue("status")).trim();
					} catch (Exception e) {
						status = new String(parsedResult.getValue("status") + "").trim();
					}
					if (!status.equals("404") && !status.equals("201")) {
						if (status.equals("0")) {
							Trace.i("default code:" + status);
						} else {
							switch (billing.getPayType()) {
								case 3:
								case 4:
									if (billing.isGetResult()) {
										if (status.equals("200")) {
											billing.setPrice(BlueManager.adjustPrice(billing.getOrderTID(), billing.getPrice()));
											BlueManager.mExecuteCallback.onResult(3, ErrorCodes.PAY_PAYMENT, 0, billing);
										} else if (status.equals("605")) {
											BlueManager.mExecuteCallback.onResult(14, ErrorCodes.TIMEOUT, 0, billing);
										} else {
											BlueManager.mExecuteCallback.onResult(14, ErrorCodes.TIMEOUT, 0, billing);
										}
										return;
									}
									break;
							}
							if (status.equals("200")) {
								BlueManager.mExecuteCallback.onResult(14, ErrorCodes.PAY_PAYMENT, 0, billing);
								return;
							} else if (status.equals("601")) {
								BlueManager.mExecuteCallback.onResult(14, ErrorCodes.INVALID_ORDER, 0, billing);
								return;
							} else if (status.equals(ErrorCodes.PENDING + "")) {
								BlueManager.mExecuteCallback.onResult(14, ErrorCodes.PENDING, 0, billing);
								return;
							} else if (status.equals(ErrorCodes.UNKNOWN_STATUS)) {
								BlueManager.mExecuteCallback.onResult(14, ErrorCodes.UNKNOWN_STATUS, 0, billing);
							}
						}
					}
				} catch (SdkException exception1) {
					exception1.printStackTrace();
					billing.desc = exception1.getCause().getLocalizedMessage();
					BlueManager.mExecuteCallback.onResult(14, ErrorCodes.SDK_ERROR, 0, billing);
					return;
				}
				// fixed interval for long retry counts, otherwise the per-attempt schedule
				Thread.sleep(maxAttempts.length > 0 && maxAttempts[0] > 6 ? 10000 : DeviceHelper.priceAmounts[count]);
				--count;
			} while (count != 0);
			BlueManager.mExecuteCallback.onResult(14, ErrorCodes.TIMEOUT, 0, billing);
		} catch (Exception exception) {
			billing.desc = exception.getMessage();
			BlueManager.mExecuteCallback.onResult(14, ErrorCodes.GENERAL_ERROR, 0, billing);
		}
	}
}

package com.lanrevan.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.core.pay.ResponseParser;
import com.lanrevan.data.Billing;
import com.lanrevan.data.DeviceInfo;
import com.lanrevan.data.ErrorCodes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayEntry;
import com.lanrevan.sdk.exception.SdkException;
import com.lanrevan.sdk.task.DeviceHelper;
import com.lanrevan.sdk.task.HttpClient2;
import com.lanrevan.sdk.task.SmsSender;
import com.lanrevan.ui.PaymentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * LanreVan支付SDK入口
 */
public class LanreVan {
	private static LanreVan instance;
	private static boolean showCardLoading;

	public static LanreVan getInstance() {
		if (instance == null) {
			instance = new LanreVan();
		}
		return instance;
	}

	public static void setShowCardLoading(boolean show) {
		showCardLoading = show;
	}

	/**
	 * 打开支付页面，callback为SDK主回调，收到最终结果
	 */
	public void pay(Activity activity, PayEntry entry, IPayCallback callback) {
		BlueManager.setPayCallback(callback);
		Client.productId = entry.getProductId();
		Client.promotionId = entry.getPromotionId();
		Client.m_iIMSI = DeviceHelper.getImsi(activity);
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra("entry", entry);
		activity.startActivity(intent);
	}

	public void queryTrans(Activity activity, IPayCallback callback, String transactionId, String payType, int retries) {
		DeviceHelper.startRequestThread(activity, callback, transactionId, payType, retries);
	}

	/**
	 * 短信金额取LanreVan.ref的默认计费点
	 */
	public void paybySms(Activity activity, String propsName, String transactionId, String customId, IPayCallback callback) {
		String[] amounts = DeviceHelper.loadPriceAmounts(activity, "SMS");
		String amount = amounts == null ? "" : amounts[0];
		sendSms(new Billing(activity, 1, transactionId, amount, Client.m_DcbInfo.serviceNumber, amount + "_",
				transactionId, true, callback));
	}

	public void payByBank(Activity activity, String transactionId, String currency, String price, String propsName,
			boolean showUI, IPayCallback callback) {
		sendSms(new Billing(activity, 8, transactionId, price, Client.m_BankChargeInfo.channelCode, "",
				transactionId, showUI, callback));
	}

	private void sendSms(Billing billing) {
		try {
			SmsSender.pay(billing, DeviceHelper.code + " ");
		} catch (SdkException e) {
			deliverError(billing.getActivity(), billing.getCallback(), e);
		}
	}

	private static void deliverError(Activity activity, IPayCallback callback, SdkException e) {
		BlueMessage message = new BlueMessage();
		message.setCode(e.getCode());
		message.setDesc(e.getMessage());
		DeviceHelper.deliverResult(callback, activity, message);
	}

	public void payByLine(Activity activity, String customId, String transactionId, String propsName, String price,
			String currency, IPayCallback callback) {
		if (!DeviceHelper.isLineVersionSupported(activity)) {
			deliverError(activity, callback, new SdkException(ErrorCodes.GENERAL_ERROR, "please install LINE first"));
			return;
		}
		order(activity, "line", transactionId, customId, propsName, price, currency, new HashMap(), callback);
	}

	public void paybyAd(Activity activity, String transactionId, String customId, String propsName, String currency,
			String price, boolean showUI, IPayCallback callback) {
		order(activity, "ad", transactionId, customId, propsName, price, currency, new HashMap(), callback);
	}

	public void payByOffline(Activity activity, String transactionId, String customId, String currency, String price,
			String propsName, boolean showUI, IPayCallback callback) {
		order(activity, "offline", transactionId, customId, propsName, price, currency, new HashMap(), callback);
	}

	public void payByCashcard(Activity activity, String customId, String transactionId, String propsName,
			String publisher, String cardNo, String serialNo, IPayCallback callback) {
		if (showCardLoading) {
			DeviceHelper.showAlert(activity, "", MessageTable.getMessage((byte) 6));
		}
		Map params = new HashMap();
		params.put("publisher", publisher);
		params.put("card_no", cardNo);
		params.put("serial_no", serialNo);
		order(activity, "cashcard", transactionId, customId, propsName, null, null, params, callback);
	}

	/**
	 * 在支付服务器下单: 有url的(LINE、广告)打开页面，完成后经Client.scheme回到支付页面查询；
	 * 点卡下单后查询结果；其余(线下)直接返回服务器的结果和付款码
	 */
	private void order(final Activity activity, final String payType, final String transactionId, String customId,
			String propsName, String price, String currency, final Map params, final IPayCallback callback) {
		params.put("t_id", transactionId);
		params.put("pay_type", payType);
		params.put("productid", Client.getProductId());
		params.put("custom_id", customId);
		params.put("props_name", propsName);
		params.put("price", price);
		params.put("currency", currency);
		params.put("imsi", Client.m_iIMSI);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ResponseParser.ParsedResponse res = ResponseParser.parse(HttpClient2.post(DeviceInfo.getPayUrl(), params).getBody());
					String url = res.getString("url");
					if (url != null) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} else if ("cashcard".equals(payType)) {
						queryTrans(activity, callback, transactionId, payType, 3);
					} else {
						BlueMessage message = new BlueMessage();
						message.setCode(res.getInt("status"));
						message.setOfflinePaymentCode(res.getString("payment_code"));
						DeviceHelper.deliverResult(callback, activity, message);
					}
				} catch (SdkException e) {
					deliverError(activity, callback, e);
				}
			}
		}).start();
	}
}

package com.beldelin.platform.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.beldelin.platform.android.common.ThreadPool;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.pay.LanreVan;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

import paychannel.PayChannel;

/**
 * 平台SDK的静态接口：登录、订单、各渠道支付及其回调类型。
 */
public class Beldelin {

	public interface initCallback {
		void onComplete(int code, Object msg);

		default void onNodialog() {
		}
	}

	public interface LoginListener {
		void onComplete(int code, String msg, BeldelinEntity entity);
	}

	public interface RegistListener extends LoginListener {
	}

	public interface ExitCallback {
		void onComplete();

		void onNodialog();
	}

	public interface PurchaseDialogListener {
		void onComplete(int code, String msg);
	}

	public interface GetOrderListener {
		void onComplete(int code, String msg, BeldelinDataEntity entity);
	}

	public interface DialogListener {
		void onComplete(int code, String msg);
	}

	public interface FbInviteListener {
		void onSuccess(Bundle values);

		void onError(String errorMsg);

		void onCancel();
	}

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onFileNotFoundException(FileNotFoundException e);

		void onMalformedURLException(MalformedURLException e);
	}

	private static BeldelinEntity user;
	private static String serverId = "";
	private static String partenersOrderId = "";
	private static PurchaseDialogListener purchaseDialogListener;

	/** 平台接口：返回retcode、retmsg、data。 */
	static JSONObject platform(String path, Bundle params) throws Exception {
		params.putString("pid", getProductId());
		return BeldelinUtil.parseJson(BeldelinUtil.openUrl(BeldelinConf.getConfig("platformUrl") + path, "POST", params, ""));
	}

	private static void login(final String path, final Bundle params, final LoginListener listener) {
		ThreadPool.INSTANCE.addTask(new Runnable() {
			public void run() {
				try {
					JSONObject json = platform(path, params);
					int retcode = json.getInt("retcode");
					if (retcode == 0) {
						user = new BeldelinEntity(json.getJSONObject("data"));
						listener.onComplete(0, json.optString("retmsg"), user);
					} else {
						listener.onComplete(retcode, json.optString("retmsg"), null);
					}
				} catch (Exception e) {
					BeldelinUtil.logd("Beldelin", path + " error:" + e);
					listener.onComplete(-1, BeldelinLang.getInstance().networkError(), null);
				}
			}
		});
	}

	public static void autoRegist(Context context, RegistListener listener) {
		Bundle params = new Bundle();
		params.putString("device", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		login("user/autoregist.php", params, listener);
	}

	public static void thirdPartyLogin(Context context, String ext, String platform, boolean debug, LoginListener listener) {
		Bundle params = new Bundle();
		params.putString("ext", ext);
		params.putString("platform", platform);
		params.putString("debug", debug ? "1" : "0");
		login("user/thirdlogin.php", params, listener);
	}

	public static void logout(Context context) {
		BeldelinUtil.logd("Beldelin", "logout:" + getUname());
		user = null;
	}

	public static void prepareSingleChannelPurchase(Activity activity, String partenersOrderId,
			PurchaseDialogListener listener) {
		Beldelin.partenersOrderId = partenersOrderId;
		purchaseDialogListener = listener;
	}

	public static void getOrder(final String channel, final GetOrderListener listener) {
		ThreadPool.INSTANCE.addTask(new Runnable() {
			public void run() {
				Bundle params = new Bundle();
				params.putString("uid", getUserId());
				params.putString("rid", serverId);
				params.putString("channel", channel);
				params.putString("pay_partners_order_id", partenersOrderId);
				try {
					JSONObject json = platform("order/getorder.php", params);
					listener.onComplete(json.getInt("retcode"), json.optString("retmsg"),
							new BeldelinDataEntity(json.optString("data")));
				} catch (Exception e) {
					listener.onComplete(-1, BeldelinLang.getInstance().networkError(), null);
				}
			}
		});
	}

	public static void purchaseClose(String msg) {
		BeldelinUtil.logd("Beldelin", "purchaseClose:" + msg);
		if (purchaseDialogListener != null) {
			purchaseDialogListener.onComplete(0, msg);
		}
	}

	/** 各渠道付款：渠道报已付的交给平台结单，未付的关闭支付。 */
	private static void channelPurchase(Context context, String channel, String item) {
		String receipt = PayChannel.pay(context, channel, item);
		if (receipt == null) {
			BeldelinToastUtil.showMessage(context, BeldelinLang.getInstance().payFailed());
			purchaseClose(channel + " unpaid");
		} else {
			BeldelinOrderListUtil.getInstance(context).addOrder(channel, item, receipt);
			BeldelinOrderListUtil.getInstance(context).doUnFinishedPurchase();
			purchaseClose(channel + " paid");
		}
	}

	public static void kTPurchase(Context context, String cancelURL, String params) {
		channelPurchase(context, "kT", params);
	}

	public static void amazonPurchase(Activity activity, String productId) {
		channelPurchase(activity, "amazon", productId);
	}

	public static void alipayPurchase(Context context, String cancelURL, String params) {
		channelPurchase(context, "alipay", params);
	}

	public static void tiantianzhuanPurchase(Activity activity, String contentId) {
		channelPurchase(activity, "tiantianzhuan", contentId);
	}

	public static void qqPurchase(Activity activity, String totalFee, String desc, String attach) {
		channelPurchase(activity, "qq", attach);
	}

	public static void weixinPurchase(Context context, String desc, int fee) {
		channelPurchase(context, "weixin", desc);
	}

	public static void tStorePurchase(Context context, String cancelURL, String params) {
		channelPurchase(context, "tStore", params);
	}

	public static void tStroePurchaseV13(Context context, String cancelURL, String params) {
		channelPurchase(context, "tStoreV13", params);
	}

	public static void upayPurchase(Activity activity, String tn) {
		channelPurchase(activity, "upay", tn);
	}

	public static void googlePlayPurchase(Activity activity, String productId) {
		channelPurchase(activity, "googlePlay", productId);
	}

	public static void twMobilePurchase(Context context, String cardnumber) {
		channelPurchase(context, "twMobile", cardnumber);
	}

	public static void alipayGateway(Context context, String cancelURL, String params) {
		channelPurchase(context, "alipayGateway", params);
	}

	/** LanreVan点卡支付，结果1为成功 */
	public static void lanreVanPurchase(final Activity activity, String card, String cardNo, String amount,
			final String orderNo, String serialNo, String payType) {
		Client.productId = getProductId();
		LanreVan.getInstance().payByCashcard(activity, getUserId(), orderNo, amount, card, cardNo, serialNo,
				new IPayCallback() {
					public void onFinished(int resultCode, BlueMessage message) {
						BeldelinUtil.logd("Beldelin", "lanreVan:" + resultCode + ":" + message);
						if (resultCode != 1) {
							BeldelinToastUtil.showMessage(activity, message.getDesc());
						} else if (BeldelinProxy.getInstance().purchaseListener != null) {
							BeldelinProxy.getInstance().purchaseListener.onComplete(0, orderNo);
						}
						purchaseClose("lanreVan " + resultCode);
					}
				});
	}

	/** 重启游戏：稍后重新打开启动界面，结束当前进程。 */
	public static void restartExit(Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);
		activity.finish();
		Process.killProcess(Process.myPid());
	}

	public static boolean isDebug() {
		return BeldelinProxy.getInstance().getMetaData().getBoolean("Beldelin.debugMode");
	}

	public static String getUserId() {
		return user == null ? "" : user.getUserId();
	}

	public static String getUname() {
		return user == null ? "" : user.getUname();
	}

	public static String getKLSSO() {
		return user == null ? "" : user.getKLSSO();
	}

	public static String getKLPERSON() {
		return user == null ? "" : user.getKLPERSON();
	}

	public static String getProductId() {
		return String.valueOf(BeldelinProxy.getInstance().getMetaData().getInt("Beldelin.productId"));
	}

	public static void setServerId(String id) {
		serverId = id;
	}

	public static String getServerId() {
		return serverId;
	}

	public static String getPartenersOrderId() {
		return partenersOrderId;
	}

	public static String getPayInterfaceUrl(String path) {
		return BeldelinConf.getConfig("platformUrl") + "payinterface/" + path;
	}

	public static String getLocation() {
		return BeldelinProxy.getInstance().getMetaData().getString("Beldelin.location");
	}

	public static String getLang() {
		return BeldelinProxy.getInstance().getMetaData().getString("Beldelin.lang");
	}
}

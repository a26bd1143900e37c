/*
 * Connects the platform's proxy-stub contract to the DKPlatform single-player SDK, covering SDK
 * setup, lifecycle hooks, login, exit and purchase. init reads settings from the proxy metadata
 * and starts DKPlatform; a 5001 response then starts ads and reports completion. A purchase first
 * asks Beldelin for an order, and OrderListener hands the order id to PayCenterTask on the UI
 * thread, which opens the SDK pay center. PayCenterCallback maps the SDK result back to the
 * listeners. init has to run before onResume or reLogin, because only init assigns beldelinProxy.
 */
package com.beldelin.platform.android.gamecenter.baidudanji;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BeldelinProxyStubImpl4baidudanji implements BeldelinProxyStub {
	
	/**
	 * Wall-clock milliseconds stamped by onPause; it stays 0 until the first pause, which stops
	 * onResume from showing the pause dialog at startup.
	 */
	private long pausedAt;
	/**
	 * Assigned only in init; onResume and reLogin read its metadata and listeners.
	 */
	private BeldelinProxy beldelinProxy;

	@Override
	public void onCreate(Application app) {
		
	}

	@Override
	public void init(final Activity activity, final Beldelin.initCallback initCallback) {
		this.beldelinProxy = BeldelinProxy.getInstance();
		
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "init:"+activity.getResources().getConfiguration().orientation);

		//1.设置SDK初始化配置
		boolean isLandScape = beldelinProxy.getMetaData().getBoolean("Beldelin.baidudanji.isLandScape");
		// The sdkpay metadata flag picks SDK_PAY; when it is false the SDK runs in SDK_BASIC mode.
		DKPlatformSettings.SdkMode sdkMode = beldelinProxy.getMetaData().getBoolean("Beldelin.baidudanji.sdkpay")?DKPlatformSettings.SdkMode.SDK_PAY:DKPlatformSettings.SdkMode.SDK_BASIC;
		DKCMMMData dkcmmmData = null;
		String mmAppId = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.mmAppId");
		String mmAppKey = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.mmAppKey");
		// The MM data is built only when both the id and the key are present; otherwise null is
		// passed to the SDK.
		if(mmAppId!=null && mmAppKey!=null){
			dkcmmmData = new DKCMMMData(mmAppId,mmAppKey);
		}
		DKCMGBData dkcmgbData = null;
		String gameName = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.gameName");
		String cpName = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.cpName");
		String cpServerNum = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.cpServerNum");
		// All three values must be present, or null is passed for this data.
		if(gameName!=null && cpName!=null && cpServerNum!=null){
			dkcmgbData = new DKCMGBData(gameName, cpName, cpServerNum);
		}
		// The result arrives later as a JSON string in the callback, not as a return value.
		DKPlatform.getInstance().init(
				 activity,
				 isLandScape,
				 sdkMode,
				 dkcmmmData,
				 dkcmgbData,
				 new IDKSDKCallBack() {

				     @Override
				     public void onResponse(String resultStr) {
		                 try {
		                     JSONObject jo = new JSONObject(resultStr);
		                     // Only function_code 5001 starts ads and completes init; any other
		                     // code, bad JSON or exception is swallowed, and initCallback is then
		                     // never called.
		                     int functionCode = jo.getInt("function_code");
		                     if (functionCode == 5001) {
		                         initAds(activity);
		                         initCallback.onComplete(0, "init complete");
		                     }
		                 } catch (Exception e) {
		                 }
				     }

				 }
				 ) ;
		
	}

	//初始化广告
	protected void initAds(final Activity activity) {
		// The ad init result is only logged by AdsInitCallback.
		DKPlatform.getInstance().bdgameInit(activity, new AdsInitCallback());
	}

	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onActivityResult: requestCode="+requestCode+",resultCode="+resultCode+",data="+(data));
	}


	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onStop");
		
	}


	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onPause");
		// Statistics are paused and the time stamped so that onResume can measure how long the
		// game was away.
		DKPlatform.getInstance().pauseBaiduMobileStatistic(activity);
		pausedAt = System.currentTimeMillis();
	}


	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onResume");
		DKPlatform.getInstance().resumeBaiduMobileStatistic(activity);
		// The dialog needs the showPause flag and a gap above 1000 ms; paused at 10,000 and
		// resumed at 10,800 shows nothing, while resuming at 12,500 shows it.
		if(beldelinProxy.getMetaData().getBoolean("Beldelin.baidudanji.showPause") && pausedAt!=0 && System.currentTimeMillis()-pausedAt>1000){
			DKPlatform.getInstance().bdgamePause(activity, new PauseDialogCallback());
		}
	}


	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onRestart");
	}


	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onDestroy");
		// Stops the SDK's floating service along with the activity.
		DKPlatform.getInstance().stopSuspenstionService(activity);
	}
	
	@Override
	public void doLogin(final Activity activity,final Beldelin.LoginListener loginListener){
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "login");
		// AutoRegistListener hides this dialog again before passing the result on.
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");

		Beldelin.autoRegist(activity, new AutoRegistListener(loginListener));
	}

	@Override
	public void reLogin(final Activity activity, final Beldelin.LoginListener loginListener){
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "reLogin");
		// Logs out locally, tells any registered logout listener, then starts a fresh doLogin with
		// the same listener.
		Beldelin.logout(activity);
		if(beldelinProxy.logoutListener!=null){
			beldelinProxy.logoutListener.onLogout("success");
		}
		doLogin(activity, loginListener);
	}
	
	@Override
	public void exit(final Activity activity, final Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "exit");

		// ExitDialogCallback calls exitCallback on the UI thread whatever the SDK reports.
		DKPlatform.getInstance().bdgameExit(activity, new ExitDialogCallback(activity, exitCallback));
	}

	@Override
	public void purchase(final Activity activity, final String itemName,
			final int price, final int appRate, final String payload, final Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "purchase:"+itemName+","+price+","+appRate+","+payload);

		// Registers the payload and listener with Beldelin before the order request starts.
		Beldelin.prepareSingleChannelPurchase(activity, payload, purchaseDialogListener);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		// OrderListener hides this progress dialog when the order reply arrives.
		Beldelin.getOrder("baidudanji", new OrderListener(activity, purchaseDialogListener, price, itemName, appRate));
	}
	
	/**
	 * The display name comes from the string resource "beldelin_product_name_" plus itemName, so
	 * each item needs a matching resource; the four optional SDK arguments are passed as null.
	 */
	static void invokePayCenter(Activity activity, String itemName, String priceStr, String orderId, final Beldelin.PurchaseDialogListener beldelinPurchaseCallback) {
		GamePropsInfo info = new GamePropsInfo(itemName, priceStr, 
				BeldelinUtil.getResourcesString(activity, "beldelin_product_name_"+itemName), orderId);
		DKPlatform.getInstance().invokePayCenterActivity(activity,
				info, null,null,null,null,new PayCenterCallback(beldelinPurchaseCallback));
	}

	/**
	 * Logs the bdgameInit response and does nothing else.
	 */
	static final class AdsInitCallback implements IDKSDKCallBack {

		@Override
		public void onResponse(String resultStr) {
			BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "bdgameInit:" + resultStr);
		}
	}

	/**
	 * Passes the registration result to the login listener unchanged once the progress dialog is
	 * hidden.
	 */
	static final class AutoRegistListener implements Beldelin.RegistListener {

		private final Beldelin.LoginListener loginListener;

		AutoRegistListener(Beldelin.LoginListener loginListener) {
			this.loginListener = loginListener;
		}

		@Override
		public void onComplete(int code, String msg, BeldelinEntity entity) {
			BeldelinToastUtil.hideProgressDialog();
			loginListener.onComplete(code, msg, entity);
		}
	}

	/**
	 * Keeps the purchase context alive across the asynchronous order request.
	 */
	static final class OrderListener implements Beldelin.GetOrderListener {

		private final Activity activity;
		private final int price;
		private final String itemName;
		private final int appRate;
		private final Beldelin.PurchaseDialogListener purchaseDialogListener;

		OrderListener(Activity activity,
				Beldelin.PurchaseDialogListener purchaseDialogListener,
				int price, String itemName,
				int appRate) {
			this.activity = activity;
			this.purchaseDialogListener = purchaseDialogListener;
			this.price = price;
			this.itemName = itemName;
			this.appRate = appRate;
		}

		@Override
		public final void onComplete(int resultCode, String resultMessage,
				BeldelinDataEntity entity) {
			BeldelinToastUtil.hideProgressDialog();
			// Code 0 means the entity data holds JSON with order_id; any other code is shown to
			// the user and forwarded as-is.
			if(resultCode==0){
				String nData = entity.getData();
				try {
					JSONObject jsonObject = BeldelinUtil.parseJson(nData);
					final String orderId = jsonObject.getString("order_id");
					// runOnUiThread makes the pay center start on the activity's UI thread,
					// whichever thread delivered the order reply.
					activity.runOnUiThread(new PayCenterTask(price, activity, itemName, appRate, orderId, purchaseDialogListener));
				} catch (JSONException e) {
					// Bad JSON or a missing order_id is reported to the listener as -1.
					BeldelinToastUtil.showMessage(activity, "生成订单失败，请稍后再试");
					purchaseDialogListener.onComplete(-1, "生成订单失败，请稍后再试");
				}
			}else{
				BeldelinToastUtil.showMessage(activity, resultMessage);
				purchaseDialogListener.onComplete(resultCode, resultMessage);
			}
		}
	}

	static final class PayCenterTask implements Runnable {

		private final Activity activity;
		private final int price;
		private final String orderId;
		private final String itemName;
		private final int appRate;
		private final Beldelin.PurchaseDialogListener purchaseDialogListener;
		
		PayCenterTask(int price, Activity activity,
				String itemName, int appRate, String orderId,
				Beldelin.PurchaseDialogListener purchaseDialogListener) {
			this.price = price;
			this.activity = activity;
			this.itemName = itemName;
			this.appRate = appRate;
			this.orderId = orderId;
			this.purchaseDialogListener = purchaseDialogListener;
		}
		@Override
		public final void run() {
			// price is divided by 100 for the SDK's price string, so 600 gives "6.0" and 99 gives
			// "0.99".
			String priceStr = String.valueOf(price/100f);
			invokePayCenter(activity, itemName, priceStr, orderId, purchaseDialogListener);
		}
	}

	/**
	 * Turns the pay center's JSON response into results for the global purchase listener and the
	 * dialog listener.
	 */
	static final class PayCenterCallback implements IDKSDKCallBack {

		private final Beldelin.PurchaseDialogListener purchaseDialogListener;

		PayCenterCallback(Beldelin.PurchaseDialogListener purchaseDialogListener) {
			this.purchaseDialogListener = purchaseDialogListener;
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
					purchaseDialogListener.onComplete(0, "购买成功");
				} else {
					purchaseDialogListener.onComplete(-1, "购买失败");
				}
			} catch (Exception e) {
				purchaseDialogListener.onComplete(-1, "购买失败");
			}
		}
	}

	static final class ExitDialogCallback implements IDKSDKCallBack {

		private final Activity activity;
		private final Beldelin.ExitCallback exitCallback;

		ExitDialogCallback(Activity activity, Beldelin.ExitCallback exitCallback) {
			this.activity = activity;
			this.exitCallback = exitCallback;
		}

		@Override
		public void onResponse(String resultStr) {
			// resultStr is ignored; every exit response leads to exitCallback.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					exitCallback.onComplete();
				}
			});
		}
	}

	static final class PauseDialogCallback implements IDKSDKCallBack {

		@Override
		public void onResponse(String resultStr) {
			// Logs the pause dialog response and does nothing else.
			BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "bdgamePause:" + resultStr);
		}
	}
}

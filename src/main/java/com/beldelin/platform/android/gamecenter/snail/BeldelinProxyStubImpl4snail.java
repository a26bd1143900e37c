/*
 * Connects the Beldelin proxy interface to the snailgame SDK (SnailCommplatform). Init reads the
 * app id, app key and orientation from the proxy metadata and starts the SDK. Login turns an SDK
 * login into a signed third-party login on the Beldelin server. Purchase fetches an order number
 * from the server before it opens the SDK payment. The beldelinProxy field is assigned only in
 * init, so init must run before doLogin, reLogin or purchase reach it. Results go back through
 * each call's listener, plus the proxy's purchaseListener and logoutListener.
 */
package com.beldelin.platform.android.gamecenter.snail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.snailgame.mobilesdk.OnLoginProcessListener;
import com.snailgame.mobilesdk.OnPayProcessListener;
import com.snailgame.mobilesdk.SnailCommplatform;
import com.snailgame.mobilesdk.SnailInitProcessListener;
import com.snailgame.mobilesdk.entry.SnailAppInfo;
import com.snailgame.mobilesdk.entry.SnailBuyInfo;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理接口的实现。
 * 该对象实现了{@link BeldelinProxyStub}中定义的接口，对接蜗牛SDK。
 */
public class BeldelinProxyStubImpl4snail implements BeldelinProxyStub {
	
	/**
	 * Built in init from the metadata and passed to snailInit; it stays null until init runs.
	 */
	public SnailAppInfo appInfo;
	/**
	 * Set only by init and then read by login, purchase and relogin, which fail on null if init
	 * has not run.
	 */
	BeldelinProxy beldelinProxy;

	/**
	 * 登录接口
	 */
	@Override
	public void doLogin(final Activity activity, final Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "login");
		SnailCommplatform.getInstance().snailLogin(activity,
				new OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int resultCode) {

						// Maps SDK login codes: 0 goes on to server verification, -2 becomes -102
						// (cancelled), and any other code becomes -103 (failed).
						switch (resultCode) {
						case 0:
							BeldelinUtil.logd("KunlunProxyStubImpl4snail", "login success");
							List<String> checkSignList = new ArrayList<String>();

							int appId = beldelinProxy.getMetaData().getInt(
									"Beldelin.snail.appId");
							String uin = SnailCommplatform.getInstance()
									.getLoginUin();
							String sessionId = SnailCommplatform.getInstance()
									.getSessionId();
							String appKey = beldelinProxy.getMetaData().getString(
									"Beldelin.snail.appKey");
							int act = 4;

							// The sign input is the five values joined with no separator, with act
							// fixed at 4. For example, appId 100, uin "u1", sessionId "s1" and
							// appKey "k" give "1004u1s1k", which is then hashed.
							String paramsstr = String.format("%s%s%s%s%s", appId,
									act ,uin,sessionId,appKey);
							
							String checkSignstr = BeldelinUtil.md5(paramsstr);
							
							// Each entry holds a key, then a quote-colon-quote, then the value.
							// The app key itself is not sent; it only enters through the hashed
							// token.
							checkSignList.add("appId\":\"" + appId);
							checkSignList.add("act\":\"" + act);
							checkSignList.add("uin\":\"" + uin);
							checkSignList.add("sessionId\":\"" + sessionId);
							checkSignList.add("token\":\"" + checkSignstr);

							final String checkSign = BeldelinUtil.listToJson(checkSignList);
							BeldelinUtil.logd("checkSign", checkSign);
							BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
							// The server login result replaces the SDK result. The progress dialog
							// shown just above is hidden on every outcome of this callback.
							Beldelin.thirdPartyLogin(activity, checkSign, "snail", Beldelin.isDebug(), new Beldelin.LoginListener() {

								@Override
								public void onComplete(int code, String msg,
										BeldelinEntity entity) {
									
									BeldelinToastUtil.hideProgressDialog();
									
									// Only a successful server login forwards the entity. On
									// failure the server message is shown and the caller gets the
									// same code with a null entity.
									if(code == 0){
										listener.onComplete(code, msg, entity);
									}else{
										BeldelinToastUtil.showMessage(activity, msg);
										listener.onComplete(code, msg, null);
									}
									
								}
							});
							break;
						
						case -2:
							listener.onComplete(-102,"取消登录", null);
							break;

						default:
							listener.onComplete(-103, "登陆失败", null);
							break;
						}

					}
				});
	}

	/**
	 * 游戏退出接口，不显示退出界面，直接通知回调。
	 */
	@Override
	public void exit(Activity activity, Beldelin.ExitCallback callback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "exit");
		// No exit dialog is shown; the caller is told at once to handle exit itself.
		callback.onNodialog();
	}

	/**
	 * 初始化接口
	 */
	@Override
	public void init(final Activity activity, final Beldelin.initCallback callback) {
		beldelinProxy = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "init");
		boolean landScape = beldelinProxy.getMetaData().getBoolean("Beldelin.snail.isLandScape");
		appInfo = new SnailAppInfo();
		appInfo.setAppId(beldelinProxy.getMetaData().getInt(
				"Beldelin.snail.appId"));
		appInfo.setAppKey(beldelinProxy.getMetaData().getString(
				"Beldelin.snail.appKey"));
		
		// The SDK takes orientation as an int, so the metadata boolean becomes 1 for landscape and
		// 0 otherwise.
		int isLandScape = landScape ? 1 : 0 ;
		// 设置屏幕方向，在初始化之前
		SnailCommplatform.getInstance().snailSetScreenOrientation(isLandScape);
		 // 初始化
		SnailCommplatform.getInstance().snailInit(activity, appInfo, new snailInitListener(callback));

	}

	/**
	 * 生命周期函数：onActivityResult
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "onActivityResult" + ": requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
	}

	/**
	 * 生命周期函数：onCreate
	 */
	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "onCreate");

	}

	/**
	 * 生命周期函数：onDestroy
	 */
	@Override
	public void onDestroy(Activity activity) {
		// Removes the SDK float view tied to this activity.
		SnailCommplatform.getInstance().destoryFloatView(activity);
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "onDestroy");
	}

	/**
	 * 生命周期函数：onPause
	 */
	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "onPause");
		SnailCommplatform.getInstance().snailOnPause();
	}


	/**
	 * 生命周期函数：onRestart
	 */
	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "onRestart");

	}

	/**
	 * 生命周期函数：onResume
	 */
	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "onResume");
		SnailCommplatform.getInstance().snailOnResume();
	}

	/**
	 * 生命周期函数：onStop
	 */
	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "onStop");

	}

	/**
	 * 支付接口
	 */
	@Override
	public void purchase(final Activity activity, final String itemName, final int price, final int appRate, String productId,
			final Beldelin.PurchaseDialogListener listener) {
			
	BeldelinUtil.logd("KunlunProxyStubImpl4snail", "purchase:" + itemName + ","
			+ price + "," + appRate + "," + productId);

	// Hands the dialog listener to the platform before the order request starts, ahead of any
	// order-flow callback.
	Beldelin.prepareSingleChannelPurchase(activity, productId, listener);
		
		// 向CP服务器取单号
	final BeldelinProxyStubImpl4snail stubImpl = this;// 将this赋值给一个final变量，好让内部类方法能使用它
	BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
	Beldelin.getOrder("snail", new Beldelin.GetOrderListener() {

			public void onComplete(int code, String msg, BeldelinDataEntity entity) {
				BeldelinToastUtil.hideProgressDialog();
				// A non-zero code shows the server message and passes the same code and message to
				// the listener.
				if (code == 0) {
					// 根据单号拉起支付页面
					String data = entity.getData();
					
					final String orderId;
					try {
						// A missing or unparsable order_id ends the purchase with code -1 before
						// any payment page opens.
						orderId = BeldelinUtil.parseJson(data).getString("order_id");
					} catch (JSONException e) {
						BeldelinToastUtil.showMessage(activity, "生成订单失败，请稍后再试");
						listener.onComplete(-1, "生成订单失败，请稍后再试");
						return;															
					}
					
					// Builds the buy info and calls snailUniPay on the activity's UI thread,
					// whatever thread the order callback arrives on.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// Integer division turns fen into whole yuan. For example, price 1250
							// becomes 12, and the leftover 50 fen is dropped.
							final Integer producePrice = price / 100;	// price的单位是分
							SnailBuyInfo info = new SnailBuyInfo();
							info.setSerial(orderId);
							// The product id comes from the yuan price divided by appRate, times
							// 100, in integer arithmetic. For example, 12 yuan with appRate 2
							// gives 12/2*100 = 600.
							info.setProductId(String.valueOf((producePrice/appRate*100)));
							BeldelinUtil.logd("KunlunProxyStubImpl4snail", String.valueOf((producePrice/appRate*100)) + "productid");
							info.setProductName(itemName);
							info.setProductPrice(producePrice);
							List<String> productDesList = new ArrayList<String>();
							// The pay description carries the Beldelin.productId metadata value,
							// not the productId argument.
							productDesList.add("productId\":\""
									+ String.valueOf(stubImpl.beldelinProxy.getMetaData().getInt(
											"Beldelin.productId")));
							info.setPayDescription(BeldelinUtil.listToJson(productDesList));
							int payError = SnailCommplatform.getInstance().snailUniPay(info, activity, 
									new OnPayProcessListener() {
										
										@Override
										public void finishPayProcess(int payError) {
											// Only code 0 reaches the proxy's purchaseListener,
											// which gets the order id. Codes -2002 and -2004 both
											// show the cancel message, and every other code shows
											// the failure message.
											switch (payError) {
											case 0:
												// 支付成功
												if(stubImpl.beldelinProxy.purchaseListener != null) {
													stubImpl.beldelinProxy.purchaseListener.onComplete(0, orderId);
												}
												BeldelinToastUtil.showMessage(activity, "购买成功");
												break;
					
											case -2002:
												BeldelinToastUtil.showMessage(activity, "取消购买");
												break;
												
											case -2004:
												BeldelinToastUtil.showMessage(activity, "取消购买");
												break;
											default:
												BeldelinToastUtil.showMessage(activity, "购买失败");
												break;
											}
											// Runs after every branch above, always with code 0.
											// Callers must use the proxy's purchaseListener to
											// tell success apart.
											listener.onComplete(0, "snail onPaymentCompleted");
										}
									});
							
							// A non-zero return from snailUniPay is only logged. The outcome still
							// depends on finishPayProcess.
							if (payError != 0) {
								BeldelinUtil.logd("KunlunProxyStubImpl4snail",
												"pay failed payError is "
														+ payError);
							}
						}
					});
				} else {
					BeldelinToastUtil.showMessage(activity, msg);
					listener.onComplete(code, msg);
				}					
				}
			}
		);
	}
	/**
	 * 重新登录接口，完成登出过程，然后重新登录。
	 */
	@Override
	public void reLogin(final Activity activity, final Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4snail", "relogin");
		
		
		
		// Logs out of the SDK first. The proxy's logout listener, if set, is told "success" before
		// a fresh login starts with the same listener.
		SnailCommplatform.getInstance().snailLogout(activity);
		
		if(beldelinProxy.logoutListener!=null){
			beldelinProxy.logoutListener.onLogout("success");
		}
		
		doLogin(activity, listener);
	}
	
	/**
	 * Bridges the SDK init result to the Beldelin init callback.
	 */
	private class snailInitListener implements SnailInitProcessListener {
		Beldelin.initCallback callback;
		
		public snailInitListener(Beldelin.initCallback kunluncallback) {
			this.callback = kunluncallback;
		}

		@Override
		public void finishInitProcess(int code) {
			
			// Only code 0 calls onNodialog. Any other code returns without calling the callback at
			// all.
			switch (code) {
			case 0 :
				// 初始化成功
				callback.onNodialog();
				break;
			default : 
				// 初始化失败
			}
		}
	}
	
}

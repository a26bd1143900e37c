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
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONObject;

public class BeldelinProxyStubImpl4baidudanji implements BeldelinProxyStub {
	
	private long pausedAt;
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
		DKPlatformSettings.SdkMode sdkMode = beldelinProxy.getMetaData().getBoolean("Beldelin.baidudanji.sdkpay")?DKPlatformSettings.SdkMode.SDK_PAY:DKPlatformSettings.SdkMode.SDK_BASIC;
		DKCMMMData dkcmmmData = null;
		String mmAppId = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.mmAppId");
		String mmAppKey = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.mmAppKey");
		if(mmAppId!=null && mmAppKey!=null){
			dkcmmmData = new DKCMMMData(mmAppId,mmAppKey);
		}
		DKCMGBData dkcmgbData = null;
		String gameName = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.gameName");
		String cpName = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.cpName");
		String cpServerNum = beldelinProxy.getMetaData().getString("Beldelin.baidudanji.cpServerNum");
		if(gameName!=null && cpName!=null && cpServerNum!=null){
			dkcmgbData = new DKCMGBData(gameName, cpName, cpServerNum);
		}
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
		DKPlatform.getInstance().bdgameInit(activity, new BeldelinProxyStubImpl4baidudanjiClosure2());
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
		DKPlatform.getInstance().pauseBaiduMobileStatistic(activity);
		pausedAt = System.currentTimeMillis();
	}


	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onResume");
		DKPlatform.getInstance().resumeBaiduMobileStatistic(activity);
		if(beldelinProxy.getMetaData().getBoolean("Beldelin.baidudanji.showPause") && pausedAt!=0 && System.currentTimeMillis()-pausedAt>1000){
			DKPlatform.getInstance().bdgamePause(activity, new BeldelinProxyStubImpl4baidudanjiClosure7());
		}
	}


	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onRestart");
	}


	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "onDestroy");
		DKPlatform.getInstance().stopSuspenstionService(activity);
	}
	
	@Override
	public void doLogin(final Activity activity,final Beldelin.LoginListener loginListener){
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "login");
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");

		Beldelin.autoRegist(activity, new BeldelinProxyStubImpl4baidudanjiClosure3(loginListener));
	}

	@Override
	public void reLogin(final Activity activity, final Beldelin.LoginListener loginListener){
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "reLogin");
		Beldelin.logout(activity);
		if(beldelinProxy.logoutListener!=null){
			beldelinProxy.logoutListener.onLogout("success");
		}
		doLogin(activity, loginListener);
	}
	
	@Override
	public void exit(final Activity activity, final Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "exit");

		DKPlatform.getInstance().bdgameExit(activity, new BeldelinProxyStubImpl4baidudanjiClosure6(activity, exitCallback));
	}

	@Override
	public void purchase(final Activity activity, final String itemName,
			final int price, final int appRate, final String payload, final Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "purchase:"+itemName+","+price+","+appRate+","+payload);

		Beldelin.prepareSingleChannelPurchase(activity, payload, purchaseDialogListener);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		Beldelin.getOrder("baidudanji", new BeldelinProxyStubImpl4baidudanji$4(this, activity, purchaseDialogListener, price, itemName, appRate));
	}
	
	static void access$3800(Activity activity, String itemName, String priceStr, String orderId, final Beldelin.PurchaseDialogListener beldelinPurchaseCallback) {
		GamePropsInfo info = new GamePropsInfo(itemName, priceStr, 
				BeldelinUtil.getResourcesString(activity, "beldelin_product_name_"+itemName), orderId);
		DKPlatform.getInstance().invokePayCenterActivity(activity,
				info, null,null,null,null,new BeldelinProxyStubImpl4baidudanjiClosure5(beldelinPurchaseCallback));
	}
}

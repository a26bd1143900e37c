/*
 * Shows a full-screen dialog holding a WebView that loads a payment page and hands the page's
 * purchase choices to native purchase calls. onCreate builds a progress spinner, copies cookies
 * onto the configured domain, adds screen-size cookies, and then loads the URL with a JavaScript
 * bridge registered under the name "js2java". The two client classes show the spinner while a page
 * loads, hide it when loading ends, and reveal the WebView once the first page has finished. Each
 * purchase method on the bridge sets the "fromweb" flag, starts one native purchase and dismisses
 * the dialog. Back presses, page errors and close requests end with Beldelin.purchaseClose.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.beldelin.platform.android.common.JavaScriptInterface;
import com.beldelin.platform.widget.BaseDialog;
import com.beldelin.platform.widget.BeldelinDialog;
import com.beldelin.platform.widget.BeldelinProgressDialog;

public class BeldeLinPaymentDialog extends BaseDialog {
	/**
	 * Stored so the bridge and the toasts can use it; several bridge methods cast it to Activity,
	 * so those calls need an Activity here.
	 */
	private Context context;
	/**
	 * When true, the back key asks for confirmation before closing; the two-argument constructor
	 * sets it to true.
	 */
	private boolean showConfirmOnBack;
	private WebView mWebView;
	private String mUrl;
	/**
	 * Loading spinner. It is created in onCreate, so the page callbacks that show or hide it may
	 * only run after onCreate.
	 */
	private BeldelinProgressDialog kpd;
	/**
	 * Fill-parent size, used both for the WebView inside the layout and for the dialog's content
	 * view.
	 */
	private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	private BeldelinLang lang;

	/**
	 * Uses a translucent full-screen theme with no title bar, and turns the back confirmation on.
	 */
	public BeldeLinPaymentDialog(Context context, String url) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mUrl = url;
		this.context = context;
		this.showConfirmOnBack = true;
		this.lang = BeldelinLang.getInstance();
	}

	public BeldeLinPaymentDialog(Context context, String url,
			boolean showConfirmOnBack) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mUrl = url;
		this.context = context;
		this.showConfirmOnBack = showConfirmOnBack;
		this.lang = BeldelinLang.getInstance();
	}

	private final class PaymentChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress callbacks can arrive before onPageFinished, so the spinner is hidden as
			// soon as loading reaches 100 percent.
			if (newProgress == 100) {
				kpd.dismiss();
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// A non-empty alert becomes a toast. Cancelling the result and returning true means
			// the WebView shows no alert box of its own. A null or empty message returns false, so
			// the default handling runs.
			if (message != null && !"".equals(message)) {
				BeldelinToastUtil.showMessage(context, message);
				result.cancel();
				return true;
			}
			return false;
		}
	}

	private final class PaymentWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps every navigation inside this WebView instead of passing it to
			// another app.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The spinner is shown again for each page load, including navigations that follow the
			// first one.
			kpd.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			kpd.dismiss();
			// The WebView starts out INVISIBLE, and it first appears here once a page has finished
			// loading. The spinner's cancel listener checks this visibility.
			mWebView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error closes the whole dialog and reports the purchase as closed, rather
			// than showing an error page.
			dismiss();
			Beldelin.purchaseClose("BeldelinDialog Network received error");
		}
	}

	final class PaymentJavaScriptInterface extends JavaScriptInterface {
		PaymentJavaScriptInterface() {
			// This reads mWebView when the object is built, so the bridge must be constructed
			// after the WebView exists, as onCreate does.
			super(BeldeLinPaymentDialog.this.context, BeldeLinPaymentDialog.this,
					BeldeLinPaymentDialog.this.mWebView, BeldeLinPaymentDialog.this.mUrl);
		}

		@JavascriptInterface
		public void beldelinKT(String cancelURL, String params) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinKT:" + cancelURL + ":" + params);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.kTPurchase(context, cancelURL, params);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinAmazon(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinAmazon:" + productId);
			BeldelinConf.setParam("fromweb", "true");
			// The cast requires the dialog to have been created with an Activity context; any
			// other Context throws ClassCastException here.
			Beldelin.amazonPurchase((Activity) context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}
		@JavascriptInterface
		public void beldelinAlipay(String cancelURL, String params) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinAliPay:" + cancelURL + ":" + params);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.alipayPurchase(context, cancelURL, params);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinTiantianzhuanPay(String contentId) {
			BeldelinUtil.logd(
					"com.beldelin.platform.android.BeldeLinDialog",
					":beldelinTiantianzhuanPay::contentId:"
							+ contentId);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.tiantianzhuanPurchase((Activity) context,
					contentId);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinQQPay(String totalFee, String desc, String attach) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinQQPay::total_fee:" + totalFee + ":desc:" + desc
							+ ":attach:" + attach);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.qqPurchase((Activity) context, totalFee, desc, attach);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinWeixinPay(int fee, String desc, String attach) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinWeixinPay::total_fee:" + fee + ":desc:" + desc);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.weixinPurchase(context, desc, fee);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinTStore(String cancelURL, String params) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinTStore:" + cancelURL + ":" + params);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.tStorePurchase(context, cancelURL, params);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinTStoreV13(String cancelURL, String params) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinTStore:" + cancelURL + ":" + params);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.tStroePurchaseV13(context, cancelURL, params);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinUpay(String tn) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinUpay:" + tn);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.upayPurchase((Activity) context, tn);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinLanreVan(String card, String cardNo, String amount,
				String orderNo, String serialNo, String payType) {
			// the card number is not written to the log
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinLanreVan:" + card + ":cardNo:****"
							+ ":payType:" + payType + ":currency:" + amount
							+ ":serialNo:" + serialNo);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.lanreVanPurchase((Activity) context, card, cardNo, amount,
					orderNo, serialNo, payType);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void beldelinGooglePlay(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinGooglePlay:" + productId);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.googlePlayPurchase((Activity) context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}
		/**
		 * This routes to the same googlePlayPurchase call as beldelinGooglePlay.
		 */
		@JavascriptInterface
		public void beldelinGooglePlayV3(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinGooglePlayV3:" + productId);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.googlePlayPurchase((Activity) context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}
		@JavascriptInterface
		public void beldelinTaiWanMobile(String cardnumber) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinTaiWanMobile:" + cardnumber);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.twMobilePurchase(context, cardnumber);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public void alipayGateway(String cancelURL, String params) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":alipayGateway:" + cancelURL + ":" + params);
			BeldelinConf.setParam("fromweb", "true");
			Beldelin.alipayGateway(context, cancelURL, params);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@Override
		@JavascriptInterface
		public void beldelinClose() {
			BeldeLinPaymentDialog.this.dismiss();
			Beldelin.purchaseClose("BeldelinDialog beldelinClose");
		}

		@Override
		@JavascriptInterface
		public void goBack() {
			// Bridge calls do not arrive on the UI thread, so the WebView is queried and driven
			// from a Runnable posted to it.
			mWebView.post(new Runnable() {
				public void run() {
					if (mWebView.canGoBack()) {
						String url = mWebView.getUrl();
						if (!url.contains(mUrl)) {
							mWebView.goBack();
						} else {
							BeldeLinPaymentDialog.this.dismiss();
							Beldelin.purchaseClose("BeldelinDialog goBack");
						}
					} else {
						BeldeLinPaymentDialog.this.dismiss();
						Beldelin.purchaseClose("BeldelinDialog goBack");
					}
				}
			});

		}

		@JavascriptInterface
		public void doUnFinishedPurchase(String message) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":doUnFinishedPurchase:" + message);
			BeldelinOrderListUtil.getInstance(BeldeLinPaymentDialog.this.getContext())
					.doUnFinishedPurchase();
			if (!TextUtils.isEmpty(message)) {
				BeldelinToastUtil.showMessage(context, message);
			}
		}
	}

	@Override
	public void dismiss() {
		// Hides the spinner first, so its window is not left on screen after the payment dialog
		// closes.
		if (kpd != null && kpd.isShowing()) {
			kpd.dismiss();
		}
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		if (showConfirmOnBack) {
			BeldelinDialog dialog = new BeldelinDialog(getContext());
			dialog.setTitle(lang.exitPaymentConfirmTitle());
			dialog.setPositiveButton(lang.ok(), new DialogInterface.OnClickListener() {
				public final void onClick(
						DialogInterface dialogInterface, int i) {
					dismiss();
					Beldelin.purchaseClose("BeldelinDialog onBackPressed");
				}
			});
			// Cancel does nothing, so the confirmation closes and the payment page stays open.
			dialog.setNegativeButton(lang.cancel(),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog.show();
		} else {
			dismiss();
			Beldelin.purchaseClose("BeldelinDialog onBackPressed");
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kpd = new BeldelinProgressDialog(getContext(),BeldelinLang.getInstance().loading());
		// Cancelling the spinner closes the purchase only while no page is visible yet, that is,
		// during the first load. After the WebView is shown, a cancel just removes the spinner.
		kpd.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mWebView == null || !mWebView.isShown()) {
					dismiss();
					Beldelin.purchaseClose("BeldelinDialog Cancel");
				}
			}
		});
		// Must come before setContentView, which runs at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CookieSyncManager.createInstance(getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookie = cookieManager.getCookie(mUrl);
		// only whether a cookie exists is logged, not its value
		BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
				"CookieStr1:" + (TextUtils.isEmpty(cookie) ? "empty" : "present"));
		String domain = BeldelinConf.getConfig("domain");
		// An existing cookie string such as "a=1; b=2" splits into "a=1" and " b=2". Each piece is
		// set again as "<piece>; path=/; domain=<domain>".
		if (cookie != null && !cookie.equals("")) {
			String[] cookies = cookie.split(";");
			if (cookies.length > 0) {
				cookieManager.setCookie(domain, null);
			}
			// copy the existing cookies onto the configured domain
			for (String item : cookies) {
				cookieManager.setCookie(domain, item + "; path=/; domain=" + domain);
			}
		}
		// Screen width, height and density from BeldelinConf go to the page as cookies on the same
		// domain.
		cookieManager.setCookie(domain, "WIDTH=" + BeldelinConf.getConfig("width") + "; path=/; domain=" + domain);
		cookieManager.setCookie(domain, "HEIGHT=" + BeldelinConf.getConfig("height") + "; path=/; domain=" + domain);
		cookieManager.setCookie(domain, "DENSITY=" + BeldelinConf.getConfig("density") + "; path=/; domain=" + domain);
		// Cookies are synced before loadUrl, so the first request can carry them.
		CookieSyncManager.getInstance().sync();
		LinearLayout linearlayout = new LinearLayout(getContext());
		mWebView = new WebView(getContext());
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebChromeClient(new PaymentChromeClient());
		mWebView.setWebViewClient(new PaymentWebViewClient());
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The bridge is registered before loadUrl, so the page can reach js2java from its first
		// script.
		mWebView.addJavascriptInterface(new PaymentJavaScriptInterface(),
				"js2java");
		mWebView.setVisibility(View.INVISIBLE);
		// Password saving is turned off, and the wide viewport with overview mode scales the page
		// to the screen width.
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.loadUrl(mUrl);
		linearlayout.addView(mWebView, layoutParams);
		setContentView(linearlayout, layoutParams);
	}

}

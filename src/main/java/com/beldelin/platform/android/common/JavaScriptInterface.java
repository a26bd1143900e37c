package com.beldelin.platform.android.common;

import android.app.Dialog;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 网页对话框的JS接口基类：关闭与后退。
 */
public class JavaScriptInterface {
	protected Context context;
	protected Dialog dialog;
	protected WebView webView;
	protected String url;

	public JavaScriptInterface(Context context, Dialog dialog, WebView webView, String url) {
		this.context = context;
		this.dialog = dialog;
		this.webView = webView;
		this.url = url;
	}

	@JavascriptInterface
	public void beldelinClose() {
		dialog.dismiss();
	}

	@JavascriptInterface
	public void goBack() {
		webView.post(new Runnable() {
			public void run() {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					dialog.dismiss();
				}
			}
		});
	}
}

package com.beldelin.sns.channel.facebookCenter.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldelin.platform.android.Beldelin;

/**
 * 全屏网页对话框，关闭时回调
 */
public class MyBeldelinDialog extends Dialog {

	private final String mUrl;
	private WebView mWebView;

	public MyBeldelinDialog(Activity activity, String url) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mUrl = url;
	}

	public void showWeb(final Beldelin.DialogListener listener) {
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mWebView.destroy();
				listener.onComplete(0, mUrl);
			}
		});
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mWebView = new WebView(getContext());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(mUrl);
		setContentView(mWebView);
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			dismiss();
		}
	}
}

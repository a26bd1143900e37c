// Stand-in for the Facebook Android SDK: the share dialog opens the Facebook share screen (request code 64207); its result (RESULT_OK
// with extra "post_id", else cancel) reaches the registered callback through CallbackManager.onActivityResult.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
	public static final int REQUEST_CODE = 64207;
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("post_id") != null) {
					callback.onSuccess(new Sharer.Result(data.getStringExtra("post_id")));
				} else {
					callback.onCancel();
				}
			}
		});
	}

	public void show(ShareLinkContent content) {
		activity.startActivityForResult(new Intent("com.facebook.SHARE")
				.putExtra("title", content.title).putExtra("link", String.valueOf(content.contentUrl)), REQUEST_CODE);
	}
}

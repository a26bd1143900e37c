// Stand-in for the Facebook Android SDK: the game request dialog opens the Facebook request screen (request code 64208); its result
// (RESULT_OK with extras "request_id" and "to", the recipients, else cancel) reaches the registered callback through
// CallbackManager.onActivityResult.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
	public static final int REQUEST_CODE = 64208;
	private final Activity activity;

	public GameRequestDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("request_id") != null) {
					callback.onSuccess(new Result(data.getStringExtra("request_id"), data.getStringArrayListExtra("to")));
				} else {
					callback.onCancel();
				}
			}
		});
	}

	public void show(GameRequestContent content) {
		activity.startActivityForResult(new Intent("com.facebook.GAME_REQUEST")
				.putStringArrayListExtra("to", new ArrayList<String>(content.getRecipients()))
				.putExtra("object_id", content.getObjectId()), REQUEST_CODE);
	}

	public static final class Result {
		private final String requestId;
		private final List<String> requestRecipients;

		Result(String requestId, List<String> requestRecipients) {
			this.requestId = requestId;
			this.requestRecipients = requestRecipients;
		}

		public String getRequestId() {
			return requestId;
		}

		public List<String> getRequestRecipients() {
			return requestRecipients;
		}
	}
}

package com.beldelin.sns.channel.facebookCenter.tools;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 调用Facebook SDK：发送Game Request，获取可邀请的好友
 */
public class FbSdkUtils {

	private static final String TAG = FbSdkUtils.class.getSimpleName();

	/** 没有下一页时的游标，此时从第一页开始取 */
	private static final String NO_MORE_FRIENDS = "No any more friends!";

	/**
	 * 打开Facebook请求对话框，成功时回调的Bundle中包含 requst_id 和 request_recipients
	 */
	public static void sendRequestDialog(Activity activity, FbRequestBean requestBean, final Beldelin.FbInviteListener listener) {
		GameRequestContent.Builder builder = new GameRequestContent.Builder()
				.setTitle(requestBean.getTitle())
				.setMessage(requestBean.getMessage())
				.setRecipients(Arrays.asList(requestBean.getTo().split(",")));
		if (!requestBean.isInvite()) {
			builder.setActionType(GameRequestContent.ActionType.valueOf(requestBean.getAction().name()))
					.setObjectId(requestBean.getObjectId());
		}
		GameRequestDialog requestDialog = new GameRequestDialog(activity);
		requestDialog.registerCallback(BeldelinFbSdk.instance(activity).getCallbackManager(), new FacebookCallback<GameRequestDialog.Result>() {
			@Override
			public void onSuccess(GameRequestDialog.Result result) {
				Bundle values = new Bundle();
				values.putString("requst_id", result.getRequestId());
				values.putStringArrayList("request_recipients", new ArrayList<String>(result.getRequestRecipients()));
				listener.onSuccess(values);
			}

			@Override
			public void onCancel() {
				listener.onCancel();
			}

			@Override
			public void onError(FacebookException error) {
				DebugLog.e(TAG, error.getMessage());
				listener.onError(error.getMessage());
			}
		});
		requestDialog.show(builder.build());
	}

	/**
	 * 获取可邀请的Facebook好友，after 为下一页的游标
	 */
	public static void getInvitableFriends(Activity activity, String after, final Beldelin.RequestListener listener) {
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,picture");
		if (!TextUtils.isEmpty(after) && !NO_MORE_FRIENDS.equals(after)) {
			parameters.putString("after", after);
		}
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me/invitable_friends", new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				if (response.getError() != null) {
					listener.onIOException(new IOException(response.getError().getErrorMessage()));
				} else {
					listener.onComplete(response.getRawResponse());
				}
			}
		});
		request.setParameters(parameters);
		request.executeAsync();
	}
}

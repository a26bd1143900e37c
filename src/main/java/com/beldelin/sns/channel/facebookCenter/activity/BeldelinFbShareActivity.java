/*
 * Posts a Facebook feed share through the platform wrapper from a transparent, title-less
 * activity, then reports the post to the server. onCreate checks for a live Facebook access token
 * and the BeldelinFbSdk.isShare flag. When no live token exists, or when the flag is set, it
 * closes at once. Otherwise doShare reads five string extras, checks them, and passes a share
 * bundle and a result listener to the wrapper. onActivityResult forwards results to the wrapper's
 * callback manager and closes the activity, and a listener result of 0 leads to uploadShareLog.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log.FeedLogNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log.FeedLogNetRespondBean;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

public class BeldelinFbShareActivity extends Activity {

        /**
         * Log tag built from the runtime class's simple name, so a subclass logs under its own
         * name.
         */
        private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置界面透明
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 has zero alpha, so with no title bar the window draws nothing of
        // its own over the screen beneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        // Sharing goes ahead only when a token is present, has not expired and
        // BeldelinFbSdk.isShare is false; any other combination finishes without a share call.
        if (!(accessToken != null && !accessToken.isExpired()) || BeldelinFbSdk.isShare) {
            finish();
        } else {
            doShare();
        }
    }

    /**
     * Every early exit here finishes the activity, while a successful hand-off to the wrapper
     * leaves finishing to onActivityResult.
     */
    private void doShare() {
        Intent i = getIntent();
        // An absent extra becomes an empty string so the completeness check below can compare with
        // equals.
        String feedName = i.hasExtra("feedName") ? i.getStringExtra("feedName") : "";
        String feedCaption = i.hasExtra("feedCaption") ? i.getStringExtra("feedCaption") : "";
        String feedDescription = i.hasExtra("feedDescription") ? i.getStringExtra("feedDescription") : "";
        String feedLink = i.hasExtra("feedLink") ? i.getStringExtra("feedLink") : "";
        String feedPicture = i.hasExtra("feedPicture") ? i.getStringExtra("feedPicture") : "";

        // All five values must be non-empty; any empty one logs, shows the localized share error
        // toast and closes the activity before the SDK is touched.
        if (feedName.equals("") || feedCaption.equals("") || feedDescription.equals("") || feedLink.equals("") || feedPicture.equals("")) {
            Log.e(TAG, "FB分享失败，分享参数不完整");
            Toast.makeText(this, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_SHARE_ERROR_MSG), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        // Maps the intent's description, name, picture and link onto the bundle keys handed to the
        // wrapper's share call.
        Bundle shareBundle = new Bundle();
        shareBundle.putString("share_description", feedDescription);
        shareBundle.putString("share_title", feedName);
        shareBundle.putString("share_image", feedPicture);
        shareBundle.putString("share_link", feedLink);

        // Result codes: -1 logs any non-empty reason and shows the share error toast, 0 continues
        // to the share log upload, and any other code does nothing here.
        Beldelin.DialogListener dialogListener = new Beldelin.DialogListener() {
            @Override
            public void onComplete(final int retcode, String data) {
                if (retcode == -1) {
                    if (!TextUtils.isEmpty(data)) {
                        Log.e(TAG, "FB分享接口调用失败，原因:\n" + data);
                    }
                    Toast.makeText(BeldelinFbShareActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_SHARE_ERROR_MSG), Toast.LENGTH_SHORT).show();
                }
                if (retcode == 0) {
                    String postId = "123";
                    if (postId == null || postId.equals("")) {
                        Toast.makeText(BeldelinFbShareActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_SHARE_ERROR_MSG), Toast.LENGTH_SHORT).show();
                    } else {
                        uploadShareLog(postId);
                    }

                }
            }
        };
        // Called on the wrapper instance for this activity, the same instance whose callback
        // manager receives results in onActivityResult.
        BeldelinFbSdk.instance(this).share(shareBundle, this, dialogListener);
    }

    private void uploadShareLog(String postId) {
        FeedLogNetRequestBean netReqBean = new FeedLogNetRequestBean(postId);
        // The request bean carries the post id to the shared network engine; success shows the
        // localized success toast and failure shows the error bean's own message as the toast
        // text.
        SimpleNetworkEngineSingleton.getInstance.requestDomainBean(netReqBean, new IRespondBeanAsyncResponseListener<FeedLogNetRespondBean>() {
            @Override
            public void onSuccess(final FeedLogNetRespondBean respondDomainBean) {
                Toast.makeText(BeldelinFbShareActivity.this, BeldelinSnsLanguageConfigs.getString(StringEnum.fB_SHARE_SUCCESS_MSG), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(final BeldelinSNSErrorBean error) {
                Toast.makeText(BeldelinFbShareActivity.this, error.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the wrapper's Facebook callback manager, and the activity then
        // finishes whatever the request or result code.
        BeldelinFbSdk.instance(this).getCallbackManager().onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}

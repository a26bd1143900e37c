/*
 * Shows a web page in a dialog from the "url" intent extra, adding public request parameters to
 * its query string and locking the screen orientation from the "screen" extra. An empty URL
 * finishes the activity at once; otherwise the activity stays open until the dialog reports
 * completion.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.engine_helper.DomainBeanRequestPublicParameterForFacebookCenter;
import com.beldelin.sns.channel.facebookCenter.widget.MyBeldelinDialog;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class BeldelinFbOpterationActivity extends Activity {

    private String TAG  = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resizes for the soft keyboard, and the keyboard starts hidden.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        String url =  getIntent().getStringExtra("url");
        if(TextUtils.isEmpty(url)){
            DebugLog.e(TAG, " ------- 界面跳转失败，链接地址为空 ------- ");
            finish();
        }else{
            //拼接公共参数
            Map<String, String> params = new HashMap<String, String>();
            try {
                // If building the parameters throws, params stays the empty map created above, and
                // the URL is still loaded.
                params =new DomainBeanRequestPublicParameterForFacebookCenter().getPublicParameter();
            } catch (Exception e) {
                 Log.e(TAG, "公共参数组装失败，原因：\n" + (e == null ? "未知原因" : e.getLocalizedMessage()));
            }

            url = url + (url.contains("?") ? "&" : "?") + new RequestParams(params).toString();

            // The default is 1 (portrait); 2 means landscape, and any other value leaves the
            // orientation unchanged.
            int screenOrientation = getIntent().getIntExtra("screen", 1);
            if(screenOrientation == 2){
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else if (screenOrientation == 1) {

                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            DebugLog.e(TAG, " ------- 界面跳转成功 -------\n链接地址：\n" + url + "\n横竖屏状态：" + screenOrientation);

            MyBeldelinDialog dialog = new MyBeldelinDialog(this, url);
            dialog.showWeb(new Beldelin.DialogListener() {
                @Override
                public void onComplete(int type, String msg) {
                    // The type and message are ignored, so any completion closes the activity.
                    finish();
                }
            });
        }
    }
}

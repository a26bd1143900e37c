/*
 * Connects the Beldelin proxy stub interface to YSDK for QQ and WX accounts. init reads app ids
 * from metadata, registers this object as the YSDK user and Bugly listener, and loads a URL and
 * coin image from assets. doLogin either reuses a stored login record or starts a YSDK login whose
 * result arrives in OnLoginNotify; both paths go through handleQqLogin or handleWxLogin, which
 * store tokens with saveLoginInfo and exchange them for an account through
 * Beldelin.thirdPartyLogin. The pending mLoginListener is shared state: each outcome reports to it
 * at most once and then sets it to null, so later callbacks are dropped. purchase builds the
 * payment Bundle from the stored tokens, and init must run first because it sets beldelinProxy,
 * which purchase, OnWakeupNotify and reLogin read.
 */
package com.beldelin.platform.android.gamecenter.ysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.gamecenter.qq.QQSdk;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * 集成ysdk接口
 *
 */
public class BeldelinProxyStubImpl4ysdk implements BeldelinProxyStub, BuglyListener, UserListener {
    /**
     * Session values start empty and are overwritten by saveLoginInfo after a successful login, a
     * wakeup with flag 0 or 2005, or a WX 2005 result.
     */
    private String openId = "";
    private String qqAccessToken = "";
    private String payToken = "";
    private String pf = "";
    private String pfKey = "";
    /**
     * Value of YSDK_URL from ysdkconf.ini; it stays empty if the asset cannot be read.
     */
    private String msdkUrl = "";
    /**
     * PNG bytes of coin.png, sent as resData in purchase; null if asset loading failed.
     */
    private byte[] coinImageData = null;
    /**
     * Set in init from metadata; qqAppId goes into the QQ login extras and the payment appid,
     * wxAppId into the WX login extras.
     */
    private String qqAppId = "";
    private String wxAppId = "";
    private String wxAccessToken = "";
    private String wxRefreshToken = "";

    private BeldelinProxy beldelinProxy;
    /**
     * Listener of the login in progress, set by doLogin and cleared by whichever handler reports
     * first.
     */
    private Beldelin.LoginListener mLoginListener;
    private Activity mActivity;

    @Override
    public void onCreate(Application application) {

    }

    // 渠道initialize调用
    @Override
    public void init(Activity activity, Beldelin.initCallback initCallback) {

        // On a duplicate activity the method returns before any setup, so beldelinProxy stays null
        // and initCallback is never called.
        if (YSDKApi.isDifferentActivity(activity)) {
            BeldelinUtil.logd("KunlunProxyStubImpl4qq", "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            activity.finish();
            return;
        }

        beldelinProxy = BeldelinProxy.getInstance();

        // String.valueOf turns a missing key into the text "null", not a null reference.
        this.qqAppId = String.valueOf(beldelinProxy.getMetaData().get("Beldelin.qq.qqAppId"));
        String qqAppKey = String.valueOf(beldelinProxy.getMetaData().get("Beldelin.qq.qqAppKey"));
        this.wxAppId = String.valueOf(beldelinProxy.getMetaData().get("Beldelin.qq.wxAppId"));
        String wxAppKey = String.valueOf(beldelinProxy.getMetaData().get("Beldelin.qq.msdkKey"));
        String offerId;
        if (beldelinProxy.getMetaData().containsKey("Beldelin.qq.offerId")) {
            offerId = String.valueOf(beldelinProxy.getMetaData().get("Beldelin.qq.offerId"));
        } else {
            offerId = qqAppId;
        }

        // YSDK must be created before the listeners are set and the launch intent is handled,
        // since results come back through this object.
        YSDKApi.onCreate(activity);
        YSDKApi.setUserListener(this);//设置用户信息回调
        YSDKApi.setBuglyListener(this);//设置bugly回调

        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "LoginPlatform is not Hall");
        YSDKApi.handleIntent(activity.getIntent());

        // Both assets share one try block, so if ysdkconf.ini cannot be opened coin.png is not
        // read and coinImageData stays null; the exception is swallowed so init still completes.
        try {
            InputStream inputStream = activity.getResources().getAssets().open("ysdkconf.ini");
            Properties pro = new Properties();
            pro.load(inputStream);
            inputStream.close();
            msdkUrl = pro.getProperty("YSDK_URL", "");

            AssetManager am = activity.getResources().getAssets();
            InputStream coinStream = am.open("coin.png");
            Bitmap bitmap = BitmapFactory.decodeStream(coinStream);
            coinStream.close();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The decoded bitmap is re-encoded as PNG, where the quality value 100 has no effect
            // because PNG is lossless.
            bitmap.compress(CompressFormat.PNG, 100, output);
            coinImageData = output.toByteArray();
        } catch (Exception e) {

        }


        // Clears any pending listener so a login result that arrives before doLogin is not
        // reported.
        mLoginListener = null;
        // Reports code 0 whether or not the assets loaded.
        initCallback.onComplete(0, "finish");
    }

    // 渠道执行login调用
    @Override
    public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "login");

        // The dialog is hidden later by OnLoginNotify, or here on the WX-not-installed path.
        BeldelinToastUtil.showProgressDialog(activity, "", "请稍后...");
        mActivity = activity;
        mLoginListener = loginListener;

        // getLoginRecord fills ret with the stored login; flag 0 on the expected platform lets the
        // stored tokens be reused without showing a login screen.
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        ePlatform platform = ePlatform.getEnum(ret.platform);

        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "ret.platform:" + ret.platform + "|LoginRet.flag:" + ret.flag);

        // LOGIN_TYPE 0 selects QQ; any other value selects WX.
        if (QQSdk.LOGIN_TYPE == 0) {
            if (ret.flag == 0 && platform == ePlatform.QQ) {
                handleQqLogin(ret);
            } else {
                // Logging out first clears a stored record from the other platform or an invalid
                // one before the new login starts.
                YSDKApi.logout();
                YSDKApi.login(ePlatform.QQ);
            }
        } else {
            if (ret.flag == 0 && platform == ePlatform.WX) {
                handleWxLogin(ret);
            } else {
                YSDKApi.logout();
                // If WX is missing, no login is started: the flag is set to 2000 and handled at
                // once, so the listener receives error 100.
                if (YSDKApi.isPlatformInstalled(ePlatform.WX)) {
                    YSDKApi.login(ePlatform.WX);
                } else {
                    BeldelinToastUtil.hideProgressDialog();
                    ret.flag = 2000; // 微信未安装
                    handleWxLogin(ret);
                }
            }
        }

    }

    // 渠道purchase调用
    @Override
    public void purchase(Activity activity, String productName, int unitPrice, int appRate, String billNo, Beldelin.PurchaseDialogListener purchaseDialogListener) {

        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "purchase:" + productName + "," + unitPrice + "," + appRate + "," + billNo);

        // 设置基础参数
        Beldelin.prepareSingleChannelPurchase(activity, billNo, purchaseDialogListener);


        // 设置渠道自定义参数
        (new YsdkPayDialog(activity, productName, unitPrice, appRate, purchaseDialogListener) {
            @Override
            protected Bundle getParam(int money) {
                Bundle params = new Bundle();

                // Falls back to zone "1" when the role info has no zoneId.
                String zoneId;
                if (beldelinProxy.roleInfo.containsKey("zoneId")) {
                    zoneId = String.valueOf(beldelinProxy.roleInfo.get("zoneId"));
                } else {
                    zoneId = "1";
                }

                byte[] resData = coinImageData;
                boolean isCanChange = beldelinProxy.getMetaData().getBoolean("Beldelin.qq.isCanChange");
                // Amount as decimal text, for example 60 becomes "60".
                String saveValue = money + "";
                String accessToken;

                // QQ pays with payToken and WX with its access token, matching the LOGIN_TYPE
                // chosen in doLogin.
                if (QQSdk.LOGIN_TYPE == 0) {
                    accessToken = payToken;
                } else {
                    accessToken = wxAccessToken;
                }

                params.putString("zoneId", zoneId);
                params.putByteArray("resData", resData);
                params.putBoolean("isCanChange", isCanChange);
                params.putString("saveValue", saveValue);
                params.putString("openKey", accessToken);

                // Each entry already holds the quote-colon-quote between key and value, for
                // example openid":"abc, and is passed to listToJson in that form.
                List<String> extList = new ArrayList<String>();
                extList.add("openid\":\"" + openId);
                extList.add("openkey\":\"" + accessToken);
                // pay_token is only filled for QQ; WX sends an empty value.
                extList.add("pay_token\":\"" + (QQSdk.LOGIN_TYPE == 0 ? payToken : ""));
                extList.add("appid\":\"" + qqAppId);
                extList.add("zoneid\":\"" + zoneId);
                extList.add("pf\":\"" + pf);
                extList.add("pfkey\":\"" + pfKey);

                extList.add("amt\":\"" + money);
                // The metadata flag payTest selects "test", otherwise "release".
                extList.add("payEvn\":\"" + (beldelinProxy.getMetaData().getBoolean("Beldelin.qq.payTest") ? "test" : "release"));

                params.putString("ext", BeldelinUtil.listToJson(extList));


                // Account and order data from Beldelin, passed as customData next to the channel
                // extras.
                List<String> customDataList = new ArrayList<String>();

                customDataList.add("uid\":\"" + Beldelin.getUserId());
                customDataList.add("uname\":\"" + Beldelin.getUname());
                customDataList.add("pid\":\"" + Beldelin.getProductId());
                customDataList.add("rid\":\"" + Beldelin.getServerId());
                customDataList.add("pay_partners_order_id\":\"" + Beldelin.getPartenersOrderId());

                params.putString("customData", BeldelinUtil.listToJson(customDataList));
                return params;
            }
        }).show();
    }

    /**
     * Returning null adds no binary data to crash reports.
     */
    @Override
    public byte[] OnCrashExtDataNotify() {
        return null;
    }

    @Override
    public String OnCrashExtMessageNotify() {
        // The timestamp uses Locale.US so the digits are ASCII, e.g. 2000-01-02 03:04:05.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String time = format.format(date);
        return "new Upload extra crashing message for bugly on " + time;
    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {

    }

    /**
     * Login result callback from YSDK.
     */
    public void OnLoginNotify(UserLoginRet userLoginRet) {

        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "OnLoginNotify:" + userLoginRet.platform + "|" + userLoginRet.flag);
        BeldelinToastUtil.hideProgressDialog();

        // Flag -2 returns after hiding the dialog, leaving mLoginListener pending.
        if (userLoginRet.flag == -2) {
            return;
        }

        // Results are only handled while a doLogin is pending; results for other platforms are
        // ignored.
        if (ePlatform.getEnum(userLoginRet.platform) == ePlatform.QQ && mLoginListener != null) {
            handleQqLogin(userLoginRet);
        } else if (ePlatform.getEnum(userLoginRet.platform) == ePlatform.WX && mLoginListener != null) {
            handleWxLogin(userLoginRet);
        }

    }

    /**
     * Wakeup callback from YSDK, fed by the intents passed to handleIntent in init and
     * onNewIntent.
     */
    public void OnWakeupNotify(WakeupRet wakeupRet) {

        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "OnWakeupNotify:" + wakeupRet.flag);
        BeldelinToastUtil.hideProgressDialog();
        // Flags 0 and 2005 count as success and fall to the else branch; 3004 is ignored, 3003
        // only notifies the logout listener, and 3001 or any other flag logs out of YSDK before
        // notifying.
        if (wakeupRet.flag != 0 && 2005 != wakeupRet.flag) {
            if (3004 == wakeupRet.flag) {
                // do nothing

            } else if (wakeupRet.flag == 3003) {
                if (beldelinProxy.logoutListener != null) {
                    beldelinProxy.logoutListener.onLogout("票据无效，请重新登录");
                }

            } else if (wakeupRet.flag == 3001) {
                YSDKApi.logout();
                if (beldelinProxy.logoutListener != null) {
                    beldelinProxy.logoutListener.onLogout("票据无效，请重新登录");
                }
            } else {
                YSDKApi.logout();
                if (beldelinProxy.logoutListener != null) {
                    beldelinProxy.logoutListener.onLogout("票据无效，请重新登录");
                }
            }

        } else {

            // On success the tokens come from a fresh login record, not from the wakeup result.
            UserLoginRet mLoginRet = new UserLoginRet();
            YSDKApi.getLoginRecord(mLoginRet);

            saveLoginInfo(mLoginRet);
        }
    }

    @Override
    public void exit(Activity activity, Beldelin.ExitCallback callback) {
        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "exit");
        // No exit dialog is shown; the caller is told to handle exit itself.
        callback.onNodialog();
    }


    @Override
    public void onResume(Activity activity) {
        // The lifecycle methods below forward each event to YSDK with the same activity.
        YSDKApi.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        YSDKApi.onStop(activity);
    }

    @Override
    public void onPause(Activity activity) {
        YSDKApi.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        YSDKApi.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        YSDKApi.onRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * New intents go to YSDK so a relaunch can deliver a wakeup through OnWakeupNotify.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "onNewIntent");
        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "LoginPlatform is not Hall");
        YSDKApi.handleIntent(intent);
    }


    /**
     * Copies every token field regardless of platform; qqAccessToken and wxAccessToken both take
     * getAccessToken, and LOGIN_TYPE decides which one later code reads.
     */
    private void saveLoginInfo(UserLoginRet userLoginRet) {

        openId = userLoginRet.open_id;
        pf = userLoginRet.pf;
        pfKey = userLoginRet.pf_key;
        qqAccessToken = userLoginRet.getAccessToken();
        payToken = userLoginRet.getPayToken();
        wxAccessToken = userLoginRet.getAccessToken();
        wxRefreshToken = userLoginRet.getRefreshToken();
    }

    /**
     * Maps QQ result flags to listener codes: 0 runs thirdPartyLogin with "qq", 1001 gives 101,
     * 1000 or 1002 give 102, 1004 or 1005 give 100, and any other flag logs out and gives 103.
     */
    private void handleQqLogin(UserLoginRet userLoginRet) {

        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "qqLogin:" + userLoginRet.platform + "|" + userLoginRet.flag);

        switch (userLoginRet.flag) {
            case 0: {
                BeldelinToastUtil.showMessage(mActivity, "授权成功");
                // Tokens must be saved before the extras are built, because the list reads the
                // fields saveLoginInfo sets.
                saveLoginInfo(userLoginRet);

                List<String> extList = new ArrayList<String>();
                extList.add("appid\":\"" + qqAppId);
                extList.add("openid\":\"" + openId);
                extList.add("openkey\":\"" + qqAccessToken);
                extList.add("msdkUrl\":\"" + msdkUrl);
                extList.add("channelid\":\"" + YSDKApi.getChannelId());
                extList.add("registerChannelId\":\"" + YSDKApi.getRegisterChannelId());

                // The QQ extras send openkey as the access token, not the pay token used in
                // purchase.
                String ext = BeldelinUtil.listToJson(extList);
                // 登录KL帐号
                BeldelinToastUtil.showProgressDialog(mActivity, "", "加载中……");
                // The listener is reported from the async callback and then nulled, so one doLogin
                // gets exactly one completion on this path.
                Beldelin.thirdPartyLogin(mActivity, ext, "qq", Beldelin.isDebug(), new Beldelin.RegistListener() {
                    public void onComplete(int errorCode, String message, BeldelinEntity entity) {
                        BeldelinToastUtil.hideProgressDialog();
                        if (mLoginListener != null) {
                            mLoginListener.onComplete(errorCode, message, entity);
                            mLoginListener = null;
                        }
                    }
                });
            }
            break;
            case 1001: {
                // Every error branch checks for null because a stored-record login or an earlier
                // report may already have consumed the listener.
                if (mLoginListener != null) {
                    mLoginListener.onComplete(101, "登录授权失败", null);
                    mLoginListener = null;
                }
            }
            break;
            case 1000:
            case 1002: {
                if (mLoginListener != null) {
                    mLoginListener.onComplete(102,"网络错误，授权失败，请重新授权", null);
                    mLoginListener = null;
                }
            }
            break;
            case 1004:
            case 1005: {
                if (mLoginListener != null) {
                    mLoginListener.onComplete(100, "授权失败，QQ没有安装或者版本太低，请下载安装新版", null);
                    mLoginListener = null;
                }
            }
            break;
            default: {
                if (mLoginListener != null) {
                    YSDKApi.logout();
                    mLoginListener.onComplete(103, "授权失败，请重新授权", null);
                    mLoginListener = null;
                }
            }
            break;
        }
    }

    /**
     * Maps WX result flags: 0 runs thirdPartyLogin with "wx", 2002 or 2003 give 101, 2004, 2007 or
     * 2008 give 102, 2000 or 2001 give 100, and any other flag logs out and gives 103.
     */
    private void handleWxLogin(UserLoginRet userLoginRet) {
        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "wxLogin:" + userLoginRet.platform + "|" + userLoginRet.flag);

        switch (userLoginRet.flag) {
            case 0: {

                BeldelinToastUtil.showMessage(mActivity, "授权成功");
                saveLoginInfo(userLoginRet);

                List<String> extList = new ArrayList<String>();
                extList.add("appid\":\"" + wxAppId);
                extList.add("openid\":\"" + openId);
                // Unlike QQ, the WX extras carry both the access and refresh tokens.
                extList.add("wxAccessToken\":\"" + wxAccessToken);
                extList.add("wxRefreshToken\":\"" + wxRefreshToken);
                extList.add("msdkUrl\":\"" + msdkUrl);
                extList.add("channelid\":\"" + YSDKApi.getChannelId());
                extList.add("registerChannelId\":\"" + YSDKApi.getRegisterChannelId());

                String ext = BeldelinUtil.listToJson(extList);
                // 登录KL帐号
                BeldelinToastUtil.showProgressDialog(mActivity, "", "加载中……");
                Beldelin.thirdPartyLogin(mActivity, ext, "wx", Beldelin.isDebug(), new Beldelin.RegistListener() {
                    public void onComplete(int errorCode, String message, BeldelinEntity entity) {
                        BeldelinToastUtil.hideProgressDialog();
                        if (mLoginListener != null) {
                            mLoginListener.onComplete(errorCode, message, entity);
                            mLoginListener = null;
                        }
                    }
                });
            }
            break;
            case 2002:
            case 2003: {
                if (mLoginListener != null) {
                    mLoginListener.onComplete(101, "登录授权失败", null);
                    mLoginListener = null;
                }
            }
            break;
            case 2004:
            case 2007:
            case 2008: {
                if (mLoginListener != null) {
                    mLoginListener.onComplete(102,"网络错误，授权失败，请重新授权", null);
                    mLoginListener = null;
                }
            }
            break;
            case 2000:
            case 2001: {
                if (mLoginListener != null) {
                    mLoginListener.onComplete(100, "授权失败，微信没有安装或者版本太低，请下载安装新版", null);
                    mLoginListener = null;
                }
            }
            break;
            // A token refresh only updates the stored tokens; the listener is neither called nor
            // cleared.
            case 2005:
                BeldelinUtil.logd("KunlunProxyStubImpl4qq", "wxLogin:eFlag_WX_RefreshTokenSucc");
                saveLoginInfo(userLoginRet);
                break;

            default: {
                if (mLoginListener != null) {
                    // Logout happens only when a listener is pending, so an unsolicited failure
                    // does not end the YSDK session.
                    YSDKApi.logout();
                    mLoginListener.onComplete(103, "授权失败，请重新授权", null);
                    mLoginListener = null;
                }
            }
            break;

        }
    }

    /**
     * Logs out, reports "success" to the logout listener, and starts a new login only when a login
     * listener is given; with null it is a plain logout.
     */
    @Override
    public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {

        BeldelinUtil.logd("KunlunProxyStubImpl4qq", "logout");
        if (loginListener != null) {
            // The dialog is shown only when a relogin follows, and doLogin then shows its own
            // dialog as well.
            BeldelinToastUtil.showProgressDialog(activity, "", "");
        }
        YSDKApi.logout();
        if (beldelinProxy.logoutListener != null) {
            beldelinProxy.logoutListener.onLogout("success");
        }

        if (loginListener != null) {
            doLogin(activity, loginListener);
        }
    }
}

package mu.omega.eu.ggplay.qjmu;

import android.app.Activity;
import android.text.TextUtils;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.sns.channel.facebookCenter.BeldelinProxyStubImpl4facebookCenter;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.hide.FacebookCenterHideRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterPositionEnum;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo.FacebookCenterUpdateRoleInfoRequestBean;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Unity 调用的平台接口：登录、角色、支付、退出走平台SDK(BeldelinProxy)，浮窗与角色信息走社交SDK(BeldelinSNS)，成就与排行榜走游戏服务
 */
public class BeldelinPlugin {
    private static final String TAG = "BeldelinPlugin";

    // 初始化平台SDK与社交SDK，登出结果回传 Unity
    public static void Init(final Activity activity) {
        BeldelinProxy proxy = BeldelinProxy.getInstance();
        proxy.setLogoutListener(new BeldelinProxy.LogoutListener() {
            @Override
            public void onLogout(String msg) {
                UnityPlayer.UnitySendMessage(UnityPlayerNativeActivity._BackUnityObject, UnityPlayerNativeActivity._unityLoginOutFunc, msg);
            }
        });
        proxy.setPurchaseListener(new BeldelinProxy.PurchaseListener() {
            @Override
            public void onComplete(int code, String orderId) {
                BeldelinUtil.logd(TAG, "purchase:" + code + "," + orderId);
            }
        });
        proxy.init(activity, new Beldelin.initCallback() {
            @Override
            public void onComplete(int code, Object msg) {
                BeldelinUtil.logd(TAG, "init:" + code + "," + msg);
            }
        });
        BeldelinSNS.getInstance.initSDK(activity, new IRespondBeanAsyncResponseListener<String>() {
            @Override
            public void onSuccess(String msg) {
                BeldelinUtil.logd(TAG, "sns init:" + msg);
            }

            @Override
            public void onFailure(BeldelinSNSErrorBean error) {
                BeldelinUtil.logd(TAG, "sns init failed:" + error.getMsg());
            }
        });
    }

    // 登录，已登录时切换账号；结果回传 Unity：成功 "0|userId|uname|KLSSO"，失败 "code|msg"
    public static void Login(final Activity activity) {
        Beldelin.LoginListener listener = new Beldelin.LoginListener() {
            @Override
            public void onComplete(final int code, final String msg, BeldelinEntity entity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            UnityPlayer.UnitySendMessage(UnityPlayerNativeActivity._BackUnityObject, UnityPlayerNativeActivity._unityLoginFunc,
                                    "0|" + Beldelin.getUserId() + "|" + Beldelin.getUname() + "|" + Beldelin.getKLSSO());
                            showFaceBook(activity);
                        } else {
                            UnityPlayer.UnitySendMessage(UnityPlayerNativeActivity._BackUnityObject, UnityPlayerNativeActivity._unityLoginFunc, code + "|" + msg);
                        }
                    }
                });
            }
        };
        if (TextUtils.isEmpty(Beldelin.getUserId()))
            BeldelinProxy.getInstance().doLogin(activity, listener);
        else
            BeldelinProxy.getInstance().reLogin(activity, listener);
    }

    // 角色信息交给社交SDK
    public static void submitRoleInfo(Activity activity, String roleName) {
        Map<BeldelinSNSRoleInfoEnum, String> roleInfos = new HashMap<BeldelinSNSRoleInfoEnum, String>();
        roleInfos.put(BeldelinSNSRoleInfoEnum.ROLE_NAME, roleName);
        BeldelinSNS.getInstance.requestCommand(new FacebookCenterUpdateRoleInfoRequestBean(roleInfos));
    }

    // 角色信息交给平台SDK
    public static void setRoleInfo(Activity activity, String roleName) {
        BeldelinProxy.getInstance().roleInfo.putString("roleName", roleName);
        BeldelinProxy.getInstance().roleInfo.putString("zoneId", Beldelin.getServerId());
    }

    public static void setBeldelinServerId(Activity activity, String serverId) {
        Beldelin.setServerId(serverId);
        if (BeldelinProxy.getInstance().getStub() instanceof BeldelinProxyStubImpl4facebookCenter)
            ((BeldelinProxyStubImpl4facebookCenter) BeldelinProxy.getInstance().getStub()).setBeldelinServerId(serverId);
    }

    // args: "物品名|价格(分)|汇率|订单附加信息"
    public static void BeldelinPay(Activity activity, String args) {
        String[] fields = args.split("\\|");
        BeldelinProxy.getInstance().purchase(activity, fields[0], Integer.parseInt(fields[1]), Integer.parseInt(fields[2]), fields[3],
                new Beldelin.PurchaseDialogListener() {
                    @Override
                    public void onComplete(int code, String msg) {
                        BeldelinUtil.logd(TAG, "pay:" + code + "," + msg);
                    }
                });
    }

    // args: Google Play 商品ID
    public static void GooglePay(Activity activity, String args) {
        Beldelin.googlePlayPurchase(activity, args);
    }

    // 通过渠道退出，登出结果回传 Unity 后结束游戏
    public static void quit(final Activity activity) {
        BeldelinProxy.getInstance().exit(activity, new Beldelin.ExitCallback() {
            @Override
            public void onComplete() {
                Beldelin.logout(activity);
                UnityPlayer.UnitySendMessage(UnityPlayerNativeActivity._BackUnityObject, UnityPlayerNativeActivity._unityLoginOutFunc, "exit");
                activity.finish();
            }

            @Override
            public void onNodialog() {
                onComplete();
            }
        });
    }

    public static void unlockAchievements(Activity activity, String id) {
        Games.unlockAchievement(activity, id);
    }

    public static void incrementAchievements(Activity activity, int index, String id) {
        Games.incrementAchievement(activity, id, index);
    }

    public static void showAchievements(Activity activity) {
        Games.showAchievements(activity);
    }

    public static void submitScore(Activity activity, String area, int index) {
        Games.submitScore(activity, area, index);
    }

    public static void showFaceBook(Activity activity) {
        BeldelinSNS.getInstance.requestCommand(new FacebookCenterShowRequestBean(activity, FacebookCenterPositionEnum.LEFT_TOP));
    }

    public static void HideFaceBook() {
        BeldelinSNS.getInstance.requestCommand(new FacebookCenterHideRequestBean());
    }
}

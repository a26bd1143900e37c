/*
 * Builds the shared parameter map sent with the Facebook channel's network requests.
 * getPublicParameter reads product, server, device, Facebook and role data from the SDK params
 * held by BeldelinSNS. Login fields, location and language come from Beldelin, and system version
 * and model come from Build. Most values pass through getParam so that null becomes an empty
 * string. The cast to FacebookCenterSdkParams requires the SDK params object to be of that type,
 * or a ClassCastException leaves the method.
 */
package com.beldelin.sns.channel.facebookCenter.engine_helper;

import android.os.Build;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.LanguageRepository;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IDomainBeanRequestPublicParams;

import java.util.HashMap;
import java.util.Map;

public class DomainBeanRequestPublicParameterForFacebookCenter implements IDomainBeanRequestPublicParams {

    @Override
    public Map<String, String> getPublicParameter() throws Exception {

        // Values are read from the shared SDK params on every call, so each request carries them
        // as they are at that moment.
        String productId = getParam(BeldelinSNS.getInstance.getSdkParams().getProductId());
        String serverId = getParam(BeldelinSNS.getInstance.getSdkParams().getServerID());
        String fbId = getParam(((FacebookCenterSdkParams) BeldelinSNS.getInstance.getSdkParams()).getFacebookId());
        String devId = getParam(BeldelinSNS.getInstance.getSdkParams().getDeviceId());

        String klId = getParam(Beldelin.getUserId());
        String klsso = getParam(Beldelin.getKLSSO());
        String klperson = getParam(Beldelin.getKLPERSON());
        // The language is whatever LanguageRepository.containLanguage returns for Beldelin's
        // current language, with null turned into an empty string.
        String language = getParam(LanguageRepository.containLanguage(Beldelin.getLang()));

        // A new map is built on each call; every value goes through getParam except version, which
        // is stored exactly as getVersion returns it.
        Map<String, String> publicParameters = new HashMap<String, String>();
        // 昆仑id
        publicParameters.put("klid", klId);
        // facebook的id
        publicParameters.put("fbid", fbId);
        // 设备id
        publicParameters.put("devid", devId);
        // 产品id
        publicParameters.put("productid", productId);
        // /服务器id
        publicParameters.put("serverid", serverId);
        // sdk登入的sso
        publicParameters.put("klsso", klsso);
        // sdk 版本
        publicParameters.put("version", BeldelinSNS.getInstance.getSdkParams().getVersion());
        // sdk登入的person
        publicParameters.put("klperson", klperson);
        // sdk角色id
        publicParameters.put("roleid", getParam(BeldelinSNS.getInstance.getSdkParams().getRoleID()));
        // sdk角色名
        publicParameters.put("rolename", getParam(BeldelinSNS.getInstance.getSdkParams().getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_NAME)));

        // 角色等级
        publicParameters.put("rolelevel", getParam(BeldelinSNS.getInstance.getSdkParams().getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_LEVEL)));

        // 角色战力
        publicParameters.put("rolescore", getParam(BeldelinSNS.getInstance.getSdkParams().getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_POWER)));

        // vip等级
        publicParameters.put("vip", getParam(BeldelinSNS.getInstance.getSdkParams().getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_VIP_LEVEL)));
        // //SDK在该游戏中的版本
        publicParameters.put("klSdkVersion", getParam("5.3.27"));
        // //地理信息
        publicParameters.put("loaction", getParam(Beldelin.getLocation()));
        // //系统版本
        publicParameters.put("sysVesion", getParam(Build.VERSION.RELEASE));
        // //设备类型
        publicParameters.put("deviceType", getParam("Android"));
        // //设备型号
        publicParameters.put("deviceModel", getParam(Build.MODEL));
        // /语系
        publicParameters.put("language", language);

        // Both branches put usertoken, so the key is always present; an absent or expired token
        // gives an empty string rather than a stale token.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            String userToken = AccessToken.getCurrentAccessToken().getToken();
            // facebook的token
            publicParameters.put("usertoken", userToken);
        } else {
            // facebook的token
            publicParameters.put("usertoken", "");
        }

        return publicParameters;
    }

    /**
     * Turns null or "" into "" and returns any other string unchanged, e.g. null gives "" and
     * "Android" stays "Android".
     */
    private String getParam(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

}

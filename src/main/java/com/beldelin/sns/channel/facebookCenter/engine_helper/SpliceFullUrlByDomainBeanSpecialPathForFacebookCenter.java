/*
 * Builds a request URL by appending a path to the channel's main URL from the engine helper
 * factory. It ends the URL with an ampersand so that parameter text can follow directly. A null
 * main URL becomes the text "null" through String.valueOf.
 */
package com.beldelin.sns.channel.facebookCenter.engine_helper;

import com.beldelin.sns.core.channel.EngineHelperFactoryMethod;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

public class SpliceFullUrlByDomainBeanSpecialPathForFacebookCenter implements ISpliceFullUrlByDomainBeanSpecialPath {

    @Override
    public String getFullUrlByDomainBeanSpecialPath(String specialPath) {
        // 主url + 路径 + 参数分隔符&


        String fullUrl = new StringBuilder(String.valueOf(EngineHelperFactoryMethod.getEngineHelper().getUrlForChannel().getMainUrl()))
                .append(specialPath)
                .append("&").toString();
        return fullUrl;
    }

}

/*
 * Wraps a string map of request parameters in the HTTP library's RequestParams; the query method
 * argument is not used.
 */
package com.beldelin.sns.channel.facebookCenter.engine_helper;

import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.INetRequestParamsPackage;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class NetRequestParamsPackageForFacebookCenter implements INetRequestParamsPackage {
    @Override
    public Object packageNetRequestParams(String queryMethod, Map<String, String> netParamsDictionary) {
        // 判断是否拥有数据
        boolean hasData = null != netParamsDictionary && netParamsDictionary.size() > 0;
        // A null or empty map gives an empty RequestParams instead of building one from the map.
        return hasData ? new RequestParams(netParamsDictionary) : new RequestParams();

    }
}

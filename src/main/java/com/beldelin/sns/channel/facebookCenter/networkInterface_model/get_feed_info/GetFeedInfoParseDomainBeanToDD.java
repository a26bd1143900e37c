/*
 * Turns a feed info request bean into the parameter map sent with the request. It only checks the
 * argument and returns an empty map, because the feed call takes no parameters. The class comment
 * shows the JSON that comes back, which the response parser in this package reads.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 *  返回来的 json string 格式如下:
 *  
 *  {
	    "data":
		    {
		        "beldelin_fb_feed_name": "", 
		        "beldelin_fb_feed_picture": "", 
		        "beldelin_fb_feed_caption": "", 
		        "beldelin_fb_feed_description": "", 
		        "beldelin_fb_feed_link": ""
		    }
	}
 *
 */
public final class GetFeedInfoParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(
            Object netRequestDomainBean) {
        // Null or wrong-type input fails fast with IllegalArgumentException instead of producing
        // an empty map.
        if(netRequestDomainBean == null){
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        if(!(netRequestDomainBean instanceof GetFeedInfoNetRequestBean)){
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
        }
        
        // A new HashMap is built on each call, so the caller gets its own mutable map.
        Map<String,String> data = new HashMap<String, String>();
        
        // GetFeed 不需要传参数
        
        return data;
    }
}

/*
 * Validates a game props request bean and copies its four fields into a parameter map. The map is
 * keyed requestid, type, receiverid and actionid.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

import android.text.TextUtils;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class GetGamePropsParseDomainBeanToDD implements IParseNetRequestBeanToDataDictionary {
	
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(
            Object netRequestDomainBean) {
        if(netRequestDomainBean == null){
            throw new IllegalArgumentException("netRequestDomainBean is null!");
        }
        if(!(netRequestDomainBean instanceof GetGamePropsNetRequestBean)){
            throw new IllegalArgumentException("传入的业务Bean的类型不符 !");
        }
        
        // The cast cannot fail here because the instanceof check above has already rejected other
        // types.
        GetGamePropsNetRequestBean bean = (GetGamePropsNetRequestBean)netRequestDomainBean;
        
        String requestid = bean.getRequestid();
        
        String type = bean.getType();
        
        String receiverid = bean.getReceiverid();
        
        String actionid = bean.getActionid();
        
        
        
        // requestid, type and actionid must be non-empty, but receiverid only has to be non-null.
        // An empty receiver id therefore passes and is sent as an empty value, while any other gap
        // throws IllegalArgumentException before a map is built.
        if(TextUtils.isEmpty(requestid)
        		|| TextUtils.isEmpty(type)
        		|| receiverid == null
        		|| TextUtils.isEmpty(actionid)
        		){
            throw new IllegalArgumentException("必须的数据字段不完整 ! ");
        }

        // Keys match the bean field names; a HashMap keeps no order among them.
        Map<String,String> data = new HashMap<String, String>();
        
        data.put("requestid", requestid);
        
        data.put("type", type);
        
        data.put("receiverid", receiverid);
        
        data.put("actionid", actionid);
        
        return data;
    }
}

/*
 * Reads the raw response string as a JSON object and wraps its retmsg value in a
 * GetGamePropsNetRespondBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

public final class GetGamePropsParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<GetGamePropsNetRespondBean> {
    
    @Override
    public GetGamePropsNetRespondBean parseNetResponseDataToNetRespondBean(
            Object netRespondData) throws Exception {
        /** 传入的参数是服务器返回的原始数据  */
        String netRespondString = (String) netRespondData;
        
        /** 下面开始封装  netRespondString  */
        JSONObject jsonObject = new JSONObject(netRespondString);
        
        // retmsg is required: getString throws JSONException when the key is absent, so such a
        // response fails instead of giving an empty message.
        String retmsg = jsonObject.getString("retmsg");
        
        
        /** 返回数据封装 */
        GetGamePropsNetRespondBean  netRespondBean = new  GetGamePropsNetRespondBean(retmsg);
        
        /** 返回 */
        return netRespondBean;
    }
    
    
}

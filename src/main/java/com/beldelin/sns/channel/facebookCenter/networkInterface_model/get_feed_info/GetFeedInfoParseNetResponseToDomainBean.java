/*
 * Parses the raw response string of the feed info call into a GetFeedInfoNetRespondBean. The
 * string is read as a JSON object whose "data" member holds the five feed fields. Each field is
 * looked up by key and defaults to an empty string when absent, then all five go to the bean
 * constructor.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

public final class GetFeedInfoParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<GetFeedInfoNetRespondBean> {
    
    @Override
    public GetFeedInfoNetRespondBean parseNetResponseDataToNetRespondBean(
            Object netRespondData) throws Exception {
        /** 传入的参数是服务器返回的原始数据  */
        String netRespondString = (String) netRespondData;

        /** 下面开始封装  netRespondString  */
        JSONObject mData = new JSONObject(netRespondString);
        // If "data" is missing, get throws JSONException, and if it is not an object the cast
        // throws ClassCastException, so the whole response fails instead of giving an empty bean.
        JSONObject data = (JSONObject)mData.get("data");
        
        // Example: {"data":{"beldelin_fb_feed_name":"A"}} gives name "A" and empty strings for the
        // other four fields.
        String beldelin_fb_feed_name = "";
        if(data.has("beldelin_fb_feed_name")){
            beldelin_fb_feed_name = data.getString("beldelin_fb_feed_name");
        }
        
        String beldelin_fb_feed_picture = "";
        if(data.has("beldelin_fb_feed_picture")){
            beldelin_fb_feed_picture = data.getString("beldelin_fb_feed_picture");
        }
        
        String beldelin_fb_feed_caption = "";
        if(data.has("beldelin_fb_feed_caption")){
            beldelin_fb_feed_caption = data.getString("beldelin_fb_feed_caption");
        }
        
        String beldelin_fb_feed_description = "";
        if(data.has("beldelin_fb_feed_description")){
            beldelin_fb_feed_description = data.getString("beldelin_fb_feed_description");
        }
        
        String beldelin_fb_feed_link = "";
        if(data.has("beldelin_fb_feed_link")){
            beldelin_fb_feed_link = data.getString("beldelin_fb_feed_link");
        }
        
        // Argument order matches the constructor: name, picture, caption, description, link.
        GetFeedInfoNetRespondBean  netRespondBean = new  GetFeedInfoNetRespondBean(beldelin_fb_feed_name, 
                beldelin_fb_feed_picture, 
                beldelin_fb_feed_caption, 
                beldelin_fb_feed_description, 
                beldelin_fb_feed_link);
        
        
        return netRespondBean;
    }
    
    
}

/*
 * Turns the app-friends JSON text into a GetAppFriendsNetRespondBean. It reads the data array into
 * AppFriendsItemBean objects, the awards array into Award objects and nine top-level strings, then
 * passes all of them to the bean's constructor. Missing keys do not stop the parse; they become
 * empty strings, false or empty lists.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.Award;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析响应转业务Bean的转换器
 */
public final class GetAppFriendsParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<GetAppFriendsNetRespondBean> {

	@Override
	public GetAppFriendsNetRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws Exception {
		// Any type other than String throws ClassCastException, and text that is not a JSON object
		// makes the next line throw JSONException; both reach the caller through the throws
		// clause.
		String netRespondString = (String) netRespondData;
		JSONObject jsonObject = new JSONObject(netRespondString);
		
		// 玩该游戏的FB好友信息
		List<AppFriendsItemBean> appFriendsItemBeansList = new ArrayList<AppFriendsItemBean>();
		
		// optJSONArray returns null when data is absent or not an array, so the list stays empty
		// rather than null.
		JSONArray appFriendsItemBeans = jsonObject.optJSONArray("data");
		if((appFriendsItemBeans != null) && (appFriendsItemBeans.length()>0)){
			for (int i = 0; i < appFriendsItemBeans.length(); i++) {
				// An element that is not a JSON object gives null here, and the optString call
				// below then throws NullPointerException.
				JSONObject appFriendsItemJson = appFriendsItemBeans.optJSONObject(i);
				
				// optString returns an empty string for a missing key, so an entry without
				// beldelin_fb_id still becomes a bean, with an empty id.
				String beldelin_fb_id = appFriendsItemJson.optString("beldelin_fb_id");
				String beldelin_fb_name = appFriendsItemJson.optString("beldelin_fb_name");
				String beldelin_fb_picture = appFriendsItemJson.optString("beldelin_fb_picture");
				String present_tip = appFriendsItemJson.optString("present_tip");
				String askfor_tip = appFriendsItemJson.optString("askfor_tip");
				// A missing or non-boolean value falls back to false, so the action counts as not
				// available.
				boolean present_isavailable = appFriendsItemJson.optBoolean("present_isavailable", false);
				boolean askfor_isavailable = appFriendsItemJson.optBoolean("askfor_isavailable", false);
				
				AppFriendsItemBean appFriendsItemBean = new AppFriendsItemBean(beldelin_fb_id, beldelin_fb_name, beldelin_fb_picture, present_tip, askfor_tip, present_isavailable, askfor_isavailable);
				appFriendsItemBeansList.add(appFriendsItemBean);
			}
		}
		
		// 游戏奖励信息
		List<Award> awardsList = new ArrayList<Award>();
		// Json中awards字段的值
		JSONArray awards = jsonObject.optJSONArray("awards");
		// Same rules as for data: a missing awards key gives an empty list, and an entry that has
		// only some of prompt_img, bottom_img and prompt_msg gets empty strings for the rest.
		if((awards != null) && (awards.length()>0)){
			for (int i = 0; i < awards.length(); i++) {
				JSONObject awardJson = awards.optJSONObject(i);
				
				String prompt_img = awardJson.optString("prompt_img");
				String bottom_img = awardJson.optString("bottom_img");
				String prompt_msg = awardJson.optString("prompt_msg");
				
				Award award = new Award(prompt_img, bottom_img, prompt_msg);
				awardsList.add(award);
			}
		}
		
		String logo_url = jsonObject.optString("logo_url");
		String more_url = jsonObject.optString("more_url");
		String friend_circle_title_hint = jsonObject.optString("friend_circle_title_hint");
		String objectid = jsonObject.optString("objectid");
		String request_dialog_title = jsonObject.optString("request_dialog_title");
		String request_dialog_message = jsonObject.optString("request_dialog_message");
		String askfor_dialog_title = jsonObject.optString("askfor_dialog_title");
		String askfor_dialog_message = jsonObject.optString("askfor_dialog_message");
		String retmsg = jsonObject.optString("retmsg");
		
		// All eleven arguments are positional and nine are Strings, so their order must match the
		// constructor's parameter list.
		GetAppFriendsNetRespondBean netResponeBean = new GetAppFriendsNetRespondBean(appFriendsItemBeansList
				, awardsList
				, logo_url
				, more_url
				, friend_circle_title_hint
				, objectid
				, request_dialog_title
				, request_dialog_message
				, askfor_dialog_title
				, askfor_dialog_message
				, retmsg);
		
		return netResponeBean;
	}

}

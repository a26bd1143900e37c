/*
 * Turns the JSON text of a get-all-friends response into a GetAllFriendsNetRespondBean that holds
 * a list of awards and several hint, logo and dialog strings. All top-level values are read with
 * opt lookups, so a missing key becomes an empty string rather than an error.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetAllFriendsParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<GetAllFriendsNetRespondBean> {

	@Override
	public GetAllFriendsNetRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws Exception {
		String netRespondString = (String) netRespondData;
		// The cast expects the engine to hand over a String, and malformed JSON makes this
		// constructor throw, which goes up to the caller.
		JSONObject jsonObject = new JSONObject(netRespondString);
		
		List<Award> awardsList= new ArrayList<Award>();
		JSONArray awards = jsonObject.optJSONArray("awards");
		// A missing or empty awards array leaves awardsList empty but never null.
		if(awards !=null && awards.length()>0){
			for(int i=0;i<awards.length();++i){
				JSONObject awardJson = awards.optJSONObject(i);
				String prompt_img = awardJson.optString("prompt_img");
				String bottom_img = awardJson.optString("bottom_img");
				String prompt_msg = awardJson.optString("prompt_msg");
				Award award = new Award(prompt_img, bottom_img, prompt_msg);
				awardsList.add(award);
			}
		}
		
		String request_friend_hint =  jsonObject.optString("request_friend_hint");
		String logo_url = jsonObject.optString("logo_url");
		String objectid = jsonObject.optString("objectid");
		String request_dialog_title = jsonObject.optString("request_dialog_title");
		String request_dialog_message = jsonObject.optString("request_dialog_message");
		String retmsg = jsonObject.optString("retmsg");
		
		// The argument order differs from the order of the reads above: objectid goes last, after
		// retmsg.
		GetAllFriendsNetRespondBean getAllFriendsNetRespondBean = new GetAllFriendsNetRespondBean(awardsList, request_friend_hint, logo_url, request_dialog_title, request_dialog_message, retmsg, objectid);
		
		return getAllFriendsNetRespondBean;
	}

	
}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the message list response string into a GetMsgListNetRespondBean. Each element of the
 * "data" array becomes a MessageItemBean, with missing string keys defaulting to empty and missing
 * integer keys to NO_SUCH_KEY. Items of type spread whose isshow flag is not 1 are dropped. The
 * kept items, in array order, are returned together with the top-level more_url, logo_url and
 * message_center_hint strings.
 */
public final class GetMsgListParseNetResponseToDomainBean implements
		IParseNetResponseDataToNetRespondBean<GetMsgListNetRespondBean> {
	
	/**
	 * Sentinel stored in integer fields when their key is absent; a value of 123456 sent by the
	 * server cannot be told apart from a missing key.
	 */
	public static final int  NO_SUCH_KEY = 123456; 

	@Override
	public GetMsgListNetRespondBean parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws Exception {
		/** 传入的参数是服务器返回的原始数据 */
		String netRespondString = (String) netRespondData;

		/** 下面开始封装 netRespondString */
		JSONObject jsonObject = new JSONObject(netRespondString);

		List<MessageItemBean> messageItemBeans = new ArrayList<MessageItemBean>();
		// getJSONArray throws JSONException when data is missing or not an array; an empty array
		// gives an empty item list.
		JSONArray jsonArray = jsonObject.getJSONArray("data");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject messageItemJson = jsonArray.getJSONObject(i);

				// type and isshow are read before the other fields, so a hidden item is skipped
				// without parsing the rest.
				String beldelin_fb_type = "";
				if(messageItemJson.has("beldelin_fb_type")){
					beldelin_fb_type = messageItemJson.getString("beldelin_fb_type");
				}
				
				// Example: type spread with isshow 0 or no isshow key (NO_SUCH_KEY) is skipped,
				// while type spread with isshow 1, or any other type, is kept.
				int beldelin_fb_isshow = NO_SUCH_KEY;
				if(messageItemJson.has("beldelin_fb_isshow")){
					beldelin_fb_isshow =     messageItemJson.getInt("beldelin_fb_isshow");
				}
				
				// 跳过不显示的 spread 消息
				if(beldelin_fb_type.equals("spread")  
						&& beldelin_fb_isshow != 1 ) {
					continue;
				}
				
				String beldelin_fb_id = "";
				if (messageItemJson.has("beldelin_fb_id")) {
					beldelin_fb_id = messageItemJson.getString("beldelin_fb_id");
				}

				String beldelin_fb_message = "";
				if (messageItemJson.has("beldelin_fb_message")) {
					beldelin_fb_message = messageItemJson
							.getString("beldelin_fb_message");
				}

				String beldelin_fb_picture = "";
				if (messageItemJson.has("beldelin_fb_picture")) {
					beldelin_fb_picture = messageItemJson
							.getString("beldelin_fb_picture");
				}
				
				String beldelin_fb_award_picture = "";
				if (messageItemJson.has("beldelin_fb_award_picture")) {
				    beldelin_fb_award_picture = messageItemJson
				            .getString("beldelin_fb_award_picture");
				}

				String beldelin_fb_name = "";
				if (messageItemJson.has("beldelin_fb_name")) {
					beldelin_fb_name = messageItemJson.getString("beldelin_fb_name");
				}

				// actionid falls back to NO_SUCH_KEY when missing; getInt throws JSONException if
				// the value cannot be converted to an int.
				int beldelin_fb_actionid = NO_SUCH_KEY;
				if (messageItemJson.has("beldelin_fb_actionid")) {
					beldelin_fb_actionid = messageItemJson
							.getInt("beldelin_fb_actionid");
				}
				

				String beldelin_fb_objectid = "";
				if (messageItemJson.has("beldelin_fb_objectid")) {
					beldelin_fb_objectid = messageItemJson
							.getString("beldelin_fb_objectid");
				}

				String beldelin_fb_requestid = "";
				if (messageItemJson.has("beldelin_fb_requestid")) {
					beldelin_fb_requestid = messageItemJson
							.getString("beldelin_fb_requestid");
				}

				String beldelin_fb_content = "";
				if (messageItemJson.has("beldelin_fb_content")) {
					beldelin_fb_content = messageItemJson
							.getString("beldelin_fb_content");
				}

				String beldelin_fb_receiverid = "";
				if (messageItemJson.has("beldelin_fb_receiverid")) {
					beldelin_fb_receiverid = messageItemJson
							.getString("beldelin_fb_receiverid");
				}

				

				String beldelin_fb_href = "";
				if (messageItemJson.has("beldelin_fb_href")) {
					beldelin_fb_href = messageItemJson.getString("beldelin_fb_href");
				}

				// Argument order must match the MessageItemBean constructor: award picture comes
				// fourth, and type, href and isshow come last.
				MessageItemBean messageItemBean = new MessageItemBean(
						beldelin_fb_id, beldelin_fb_message, beldelin_fb_picture, beldelin_fb_award_picture,
						beldelin_fb_name, beldelin_fb_actionid, beldelin_fb_objectid,
						beldelin_fb_requestid, beldelin_fb_content,
						beldelin_fb_receiverid, beldelin_fb_type, beldelin_fb_href, beldelin_fb_isshow);
				messageItemBeans.add(messageItemBean);
			}
		}

		// The three top-level strings are required: getString throws JSONException if any is
		// missing, and the items parsed so far are lost.
		GetMsgListNetRespondBean netRespondBean = new GetMsgListNetRespondBean(
				messageItemBeans, jsonObject.getString("more_url"),
				jsonObject.getString("logo_url"),
				jsonObject.getString("message_center_hint"));

		return netRespondBean;
	}

}

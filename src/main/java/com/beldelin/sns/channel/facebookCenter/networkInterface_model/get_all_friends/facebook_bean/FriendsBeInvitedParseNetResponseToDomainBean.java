/*
 * Parses a JSON friend list into a FriendsBeInvitedCollection of FriendBeInvitedItem entries plus
 * paging. Missing parts fall back to default-constructed objects, so the Picture and Paging
 * objects built here are never null. The input is cast to JSONObject, so a null argument fails at
 * the first read and any other type fails at the cast.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FriendsBeInvitedParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<FriendsBeInvitedCollection> {

	@Override
	public FriendsBeInvitedCollection parseNetResponseDataToNetRespondBean(
			Object netRespondData) throws Exception {
		JSONObject jsonObject = (JSONObject) netRespondData;
		List<FriendBeInvitedItem> friendBeInvitedItemList = new ArrayList<FriendBeInvitedItem>();
		JSONArray friendBeInvitedItemJsonArray = jsonObject.optJSONArray("data");
		// A missing or non-array "data" makes the loop run zero times, giving an empty list rather
		// than an error.
		for(int i=0;friendBeInvitedItemJsonArray!=null && i<friendBeInvitedItemJsonArray.length();++i){
			FriendBeInvitedItem friendBeInvitedItem = new FriendBeInvitedItem();
			JSONObject friendBeInvitedItemJSON = (JSONObject) friendBeInvitedItemJsonArray.opt(i);
			if(friendBeInvitedItemJSON!=null){
				//取得图片对象，再取得 data 对象
				JSONObject pictureJSON = friendBeInvitedItemJSON.optJSONObject("picture");
				Picture picture = new Picture(); //避免造成空指针异常 NULL
				if(pictureJSON!=null){
					JSONObject pictureDataJSON = pictureJSON.optJSONObject("data");
					PictureData pictureData = new PictureData(); //避免造成空指针异常 NULL
					if(pictureDataJSON!=null){
						pictureData = new PictureData(
								pictureDataJSON.optBoolean("is_silhouette"),
								pictureDataJSON.optString("url")
								);
					}
					picture = new Picture(pictureData);
				}
				// optString yields an empty string for an absent id or name, so a bare {} entry
				// still becomes an item.
				friendBeInvitedItem = new FriendBeInvitedItem(
						friendBeInvitedItemJSON.optString("id"),
						friendBeInvitedItemJSON.optString("name"),
						picture);
				
			}
			friendBeInvitedItemList.add(friendBeInvitedItem);
		}
		//取得 paging 对象，再取得 cursors 对象
		JSONObject pagingJSON = jsonObject.optJSONObject("paging");
		// With no "paging" key, this default holds empty next and previous strings and a fresh
		// Cursors. With "paging" present but no "cursors", only the cursors part falls back to its
		// default.
		Paging paging = new Paging(); //避免造成空指针异常 NULL
		if(pagingJSON!=null){
			JSONObject cursorsJSON = pagingJSON.optJSONObject("cursors");
			Cursors cursors = new Cursors(); //避免造成空指针异常 NULL
			if(cursorsJSON!=null){
				cursors = new Cursors(
						cursorsJSON.optString("before"),
						cursorsJSON.optString("after")
						);
			}
			paging = new Paging(
					pagingJSON.optString("next"),
					pagingJSON.optString("previous"),
					cursors
					);
		}
		return new FriendsBeInvitedCollection(friendBeInvitedItemList,paging);
	}

}

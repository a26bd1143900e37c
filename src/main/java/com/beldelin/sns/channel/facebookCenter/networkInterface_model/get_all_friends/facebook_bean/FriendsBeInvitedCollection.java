/*
 * Holds one page of invited-friend items together with its paging data. Both are set once in the
 * constructor and are only read after that.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean;

import java.util.List;

public class FriendsBeInvitedCollection {
	private List<FriendBeInvitedItem> data;
	private Paging paging;
	
	public FriendsBeInvitedCollection(List<FriendBeInvitedItem> data,Paging paging) {
		this.data = data;
		this.paging = paging;
	}
	
	public List<FriendBeInvitedItem> getData() {
		return data;
	}
	public Paging getPaging() {
		return paging;
	}
	
	
}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean;

public class FriendBeInvitedItem {
	private String id;
	private String name;
	private Picture picture;

	public FriendBeInvitedItem() {
		this.id = "";
		this.name = "";
		this.picture = new Picture();
	}
	public FriendBeInvitedItem(String id, String name, Picture picture) {
		this.id = id;
		this.name = name;
		this.picture = picture;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Picture getPicture() {
		return picture;
	}


}

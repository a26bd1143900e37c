package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean;

public class Cursors {
	private String before;
	private String after;

	public Cursors() {
		this.before = "";
		this.after = "";
	}
	public Cursors(String before, String after) {
		this.before = before;
		this.after = after;
	}
	public String getAfter() {
		return after;
	}


}

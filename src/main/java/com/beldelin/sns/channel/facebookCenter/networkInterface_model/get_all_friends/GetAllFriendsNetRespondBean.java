/*
 * Serializable result of the get-all-friends call, holding the award list, the invite texts and
 * other strings from the server. Every value comes in through the single seven-argument
 * constructor; there is no empty form.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import java.io.Serializable;
import java.util.List;

public final class GetAllFriendsNetRespondBean implements Serializable{
	
	private static final long serialVersionUID = 5870070659528922774L;
	private List<Award> awards;		// 由用户邀请朋友安装游戏后赠送给用户的物品列表。
	private String request_friend_hint;// 在返回的邀请好友的列表页面底部显示的提示信息
	private String logo_url;
	private String request_dialog_title;// 点击邀请时弹出窗口的Title
	private String request_dialog_message;// 邀请消息的内容
	private String retmsg;
	private String objectid;
	
	/**
	 * Arguments map in order onto the fields. The list reference is stored as passed, so later
	 * changes the caller makes to that list show through getAwards.
	 */
	public GetAllFriendsNetRespondBean(List<Award> awards,
			String request_friend_hint, String logo_url,
			String request_dialog_title, String request_dialog_message,String retmsg,String objectid) {
		super();
		this.awards = awards;
		this.request_friend_hint = request_friend_hint;
		this.logo_url = logo_url;
		this.request_dialog_title = request_dialog_title;
		this.request_dialog_message = request_dialog_message;
		this.retmsg = retmsg;
		this.objectid = objectid;
	}
	
	public List<Award> getAwards() {
		return awards;
	}
	/**
	 * Replaces the whole list reference rather than copying entries.
	 */
	public void setAwards(List<Award> awards) {
		this.awards = awards;
	}
	
	public String getRequest_friend_hint() {
		return request_friend_hint;
	}
	public void setRequest_friend_hint(String request_friend_hint) {
		this.request_friend_hint = request_friend_hint;
	}
	public String getLogo_url() {
		return logo_url;
	}
	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}
	public String getRequest_dialog_title() {
		return request_dialog_title;
	}
	public void setRequest_dialog_title(String request_dialog_title) {
		this.request_dialog_title = request_dialog_title;
	}
	public String getRequest_dialog_message() {
		return request_dialog_message;
	}
	public void setRequest_dialog_message(String request_dialog_message) {
		this.request_dialog_message = request_dialog_message;
	}

	public String getRetmsg() {
		return retmsg;
	}
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	/**
	 * Static getter for the serialization id; it reads the constant and touches no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * objectid has no setter, so the constructor is the only place it is set.
	 */
	public String getObjectid() {
		return objectid;
	}
	
}

/*
 * Holds the parsed app-friends response: the friend entries, the award list, and the texts and
 * image addresses used by the friend list and its present and ask-for dialogs.
 * GetAppFriendsParseNetResponseToDomainBean fills every field through the constructor, and the
 * setters allow later changes. The getters return the stored values as they are, except
 * getMore_url. That getter builds its result on each call by appending the current SDK version
 * from BeldelinSNS, so reading it does not give back what setMore_url stored.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import android.text.TextUtils;

import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.Award;
import com.beldelin.sns.core.BeldelinSNS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取玩过该游戏的好友信息的响应Bean
 */
public final class GetAppFriendsNetRespondBean implements Serializable {
	private static final long serialVersionUID = 2584395760445801288L;
	
	/**
	 * 玩该游戏的FB好友信息
	 */
	private List<AppFriendsItemBean> data = new ArrayList<AppFriendsItemBean>();
	
	/**
	 * 玩过该游戏的好友的游戏奖励
	 */
	private List<Award> awards = new ArrayList<Award>();
	
	/**
	 * 游戏券提示logo
	 */
	private String logo_url = "";
	
	/**
	 * 跳转到好友列表的地址
	 */
	private String more_url = "";
	
	/**
	 * 好友列表的标题提示
	 */
	private String friend_circle_title_hint = "";
	
	/**
	 * 弹框提示用的游戏图标
	 */
	private String objectid = "";
    
    /**
     * 赠送游戏图标给Facebook好友的Facebook弹框的标题
     */
    private String request_dialog_title = "";
    /**
     * 赠送游戏图标给Facebook好友的Facebook弹框的说明
     */
    private String request_dialog_message = "";
    
    /**
     * 请求索要Facebook好友游戏券的标题
     */
    private String askfor_dialog_title;
    /**
     * 请求索要Facebook好友游戏券的说明
     */
    private String askfor_dialog_message;
    
    /**
	 * 提示文字，比如赠送OK之类的提示文字
	 */
	private String retmsg = "";
	
	/**
	 * The lists are stored by reference, not copied, so a caller that still holds them shares them
	 * with this bean; the parser passes non-null lists, but nothing here rejects null.
	 */
	public GetAppFriendsNetRespondBean(List<AppFriendsItemBean> data
			, List<Award> awards
			, String logo_url
			, String more_url
			, String friend_circle_title_hint
			, String objectid
			, String request_dialog_title
			, String request_dialog_message
			, String askfor_dialog_title
			, String askfor_dialog_message
			, String retmsg) {
		this.data = data;
		this.awards = awards;
		this.logo_url = logo_url;
		this.more_url = more_url;
		this.friend_circle_title_hint = friend_circle_title_hint;
		this.objectid = objectid;
		this.request_dialog_title = request_dialog_title;
		this.request_dialog_message = request_dialog_message;
		this.askfor_dialog_title = askfor_dialog_title;
		this.askfor_dialog_message = askfor_dialog_message;
		this.retmsg = retmsg;
	}
	
	/**
	 * 以下为get/set方法
	 * @return
	 */
	public List<AppFriendsItemBean> getData() {
		// Returns the stored list itself, so adding or removing entries through it changes this
		// bean.
		return data;
	}

	public void setData(List<AppFriendsItemBean> data) {
		this.data = data;
	}

	public List<Award> getAwards() {
		return awards;
	}

	public void setAwards(List<Award> awards) {
		this.awards = awards;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	/**
	 * The version is read on every call, so the result follows the SDK parameters in force at that
	 * moment, not at parse time.
	 */
	public String getMore_url() {
		// 在地址后附加SDK版本号
		if(!TextUtils.isEmpty(more_url)) {
			// Example: a stored value ending in ?page=2 comes back ending in ?page=2&version=
			// followed by the SDK version string; the separator is always &, whatever the stored
			// value looks like.
			return more_url + "&version=" + BeldelinSNS.getInstance.getSdkParams().getVersion();
		}
		// Null or empty values are returned unchanged, with no version added, because
		// TextUtils.isEmpty counts both as empty.
		return more_url;
	}

	public void setMore_url(String more_url) {
		this.more_url = more_url;
	}

	public String getFriend_circle_title_hint() {
		return friend_circle_title_hint;
	}

	public void setFriend_circle_title_hint(String friend_circle_title_hint) {
		this.friend_circle_title_hint = friend_circle_title_hint;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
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

	public String getAskfor_dialog_title() {
		return askfor_dialog_title;
	}

	public void setAskfor_dialog_title(String askfor_dialog_title) {
		this.askfor_dialog_title = askfor_dialog_title;
	}

	public String getAskfor_dialog_message() {
		return askfor_dialog_message;
	}

	public void setAskfor_dialog_message(String askfor_dialog_message) {
		this.askfor_dialog_message = askfor_dialog_message;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

}

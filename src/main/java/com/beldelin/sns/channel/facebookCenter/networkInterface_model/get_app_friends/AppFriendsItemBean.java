/*
 * Holds one friend entry from the data array of the app-friends response: the friend's id, name
 * and picture, the two tip texts, and two flags for whether presenting to or asking from this
 * friend is currently allowed. GetAppFriendsParseNetResponseToDomainBean builds one of these per
 * array element, and GetAppFriendsNetRespondBean keeps them in its data list. The class does no
 * checking of its own, so each value stays exactly as it was parsed or set.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import java.io.Serializable;

/**
 * 获取玩过该游戏的好友信息的响应Bean中的data字段的每一项的模型Bean
 */
public class AppFriendsItemBean implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable across rebuilds; change it only when the
	 * field set changes incompatibly.
	 */
	private static final long serialVersionUID = 6980771895960655185L;
	/**
	 * beldelin fb id
	 */
	private String beldelin_fb_id;
	/**
	 * beldelin fb name
	 */
	private String beldelin_fb_name;
	/**
	 * beldelin fb 头像
	 */
	private String beldelin_fb_picture;
	
	/**
	 * 赠送游戏券给该好友后的提示语
	 */
	private String present_tip;
	/**
	 * 向该好友索要游戏券的提示语
	 */
	private String askfor_tip;
	
	/**
	 * 是否可以向该好友赠送游戏券
	 */
	private boolean present_isavailable;
	/**
	 * 是否可以向该好友索要游戏券
	 */
	private boolean askfor_isavailable;
	
	/**
	 * Takes five Strings in a row before the two flags, so swapping two String arguments still
	 * compiles; keep the order id, name, picture, present tip, ask-for tip in step with the
	 * parser's call.
	 */
	public AppFriendsItemBean(String beldelin_fb_id, String beldelin_fb_name, String beldelin_fb_picture, String present_tip
			, String askfor_tip, boolean present_isavailable, boolean askfor_isavailable) {
		this.beldelin_fb_id = beldelin_fb_id;
		this.beldelin_fb_name = beldelin_fb_name;
		this.beldelin_fb_picture = beldelin_fb_picture;
		
		this.present_tip = present_tip;
		this.askfor_tip = askfor_tip;
		this.present_isavailable = present_isavailable;
		this.askfor_isavailable = askfor_isavailable;
	}
	
	/**
	 * 以下为get/set方法
	 */
	public String getBeldelin_fb_id() {
		return beldelin_fb_id;
	}
	public void setBeldelin_fb_id(String beldelin_fb_id) {
		this.beldelin_fb_id = beldelin_fb_id;
	}
	public String getBeldelin_fb_name() {
		return beldelin_fb_name;
	}
	public void setBeldelin_fb_name(String beldelin_fb_name) {
		this.beldelin_fb_name = beldelin_fb_name;
	}
	public String getBeldelin_fb_picture() {
		return beldelin_fb_picture;
	}
	public void setBeldelin_fb_picture(String beldelin_fb_picture) {
		this.beldelin_fb_picture = beldelin_fb_picture;
	}
	public String getPresent_tip() {
		return present_tip;
	}
	public void setPresent_tip(String present_tip) {
		this.present_tip = present_tip;
	}
	public String getAskfor_tip() {
		return askfor_tip;
	}
	public void setAskfor_tip(String askfor_tip) {
		this.askfor_tip = askfor_tip;
	}
	public boolean isPresent_isavailable() {
		return present_isavailable;
	}
	public void setPresent_isavailable(boolean present_isavailable) {
		this.present_isavailable = present_isavailable;
	}
	public boolean isAskfor_isavailable() {
		return askfor_isavailable;
	}
	public void setAskfor_isavailable(boolean askfor_isavailable) {
		this.askfor_isavailable = askfor_isavailable;
	}

}

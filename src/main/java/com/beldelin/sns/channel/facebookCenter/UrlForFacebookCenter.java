/*
 * Gives the Facebook center channel its server base address through IUrlForChannel, plus public
 * name constants for each server action, such as login, gifts, friend lists, messages and the fans
 * page. getMainUrl checks the platform location and the SNS debug mode, yet every path returns the
 * one fixed address.
 */
package com.beldelin.sns.channel.facebookCenter;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.IUrlForChannel;

/**
 * @Description: facebook 中心的服务器接口地址
 */
public final class UrlForFacebookCenter implements IUrlForChannel {

	@Override
	public String getMainUrl() {
		// Because && short-circuits, contains runs only in debug mode, so a null location throws
		// only then.
		String loca = Beldelin.getLocation();
		
		// the same address is used in every mode
		if (BeldelinSNS.getInstance.isDebugModel() && !loca.contains("world")) {
		}
		return "http://api.game.example/api?act=index.";
	}
	
	/** 用户登陆流程接口*/
	public static final String initServiceUrl = "user_login";      
	/** facebook用户粉丝分享日志接口地址*/
	public static final String uploadFbShareLogUrl = "feed_log";
	/** 免费领取礼品*/
	public static final String receiveItemUrl = "get_game_props";
	/** 发送礼品*/
	public static final String presentGiftUrl = "set_propslog";
	/** 获取礼品列表接口*/
	public static final String getPresentListUrl = "get_app_friends";
	/** 获取好友列表*/
	public static final String getFbFriendListUrl = "get_all_friends";
	/** feed弹框接口*/
	public static final String getFeedInfoUrl = "get_feed_info";
	/** 获取用户礼品消息接口*/
	public static final String getMessageListUrl = "get_msg_list";

	/** 跳转粉丝页面接口*/
	public static final String fbFansPageUrl = "jump_fanspage";
	/** 获取最新的信息*/
	public static final String getNewMessgeUrl = "get_no_read";

}

/*
 * Request for the app-friends list that carries only an optional more_url, read through
 * getMoreUrl; the no-argument constructor leaves it as an empty string.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import com.beldelin.sns.net_engine.my_network_engine.IMoreUrlNetRequestBean;

/**
 * 获取登录到该游戏的好友信息的请求Bean
 */
public class GetAppFriendsNetRequestBean implements IMoreUrlNetRequestBean{
	private String more_url = "";
	
	public GetAppFriendsNetRequestBean(){
		
	}
	
	public GetAppFriendsNetRequestBean(String more_url){
		this.more_url = more_url;
	}
	
	@Override
	public String getMoreUrl() {
		return more_url;
	}

}

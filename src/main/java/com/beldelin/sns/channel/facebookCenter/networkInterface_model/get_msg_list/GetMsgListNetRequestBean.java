/*
 * Request bean for the message list call, carrying a more_url value.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import com.beldelin.sns.net_engine.my_network_engine.IMoreUrlNetRequestBean;

public class GetMsgListNetRequestBean implements IMoreUrlNetRequestBean{
	
	/**
	 * Stays empty unless the one-argument constructor sets it.
	 */
	private String more_url = "";
	
	public GetMsgListNetRequestBean(){}
	
	public GetMsgListNetRequestBean(String more_url){
		this.more_url = more_url;
	}
	

	@Override
	public String getMoreUrl() {
		return more_url;
	}

}

/*
 * Request bean for the friend list; it has no fields to send.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

public class GetAllFriendsNetRequestBean {
	
	public GetAllFriendsNetRequestBean() {
		
	}

}

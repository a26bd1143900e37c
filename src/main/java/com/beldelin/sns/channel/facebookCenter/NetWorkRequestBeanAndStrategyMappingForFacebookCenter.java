/*
 * Registers which domain-bean helper class handles each network request of the facebookCenter
 * channel. The instance initializer fills the inherited kvMapping with fully qualified class
 * names, using the request bean as key and the helper as value. It covers nine requests: login,
 * game props, props log, message list, unread count, feed info, app friends, all friends and feed
 * log. Lookups in this table therefore go from a request class name to the name of the helper that
 * processes it.
 */
package com.beldelin.sns.channel.facebookCenter;

import com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log.FeedLogDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log.FeedLogNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.GetAllFriendsDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.GetAllFriendsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends.GetAppFriendsDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends.GetAppFriendsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info.GetFeedInfoDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info.GetFeedInfoNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog.SetPropsLogDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog.SetPropsLogNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.LoginDomainBeanHelper;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.LoginNetRequestBean;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.AbstractRequestBeanAndStrategyBeanMapping;

/**
 * Declared final, so this table can only be changed by editing the initializer below.
 */
public final class NetWorkRequestBeanAndStrategyMappingForFacebookCenter extends
		AbstractRequestBeanAndStrategyBeanMapping {

	{
		// Runs on every construction, after the superclass constructor. Keys come from getName(),
		// so a lookup must use the fully qualified request class name, not its simple name.
		kvMapping.put(LoginNetRequestBean.class.getName(),
				LoginDomainBeanHelper.class.getName());
		kvMapping.put(GetGamePropsNetRequestBean.class.getName(),
				GetGamePropsDomainBeanHelper.class.getName());
		kvMapping.put(SetPropsLogNetRequestBean.class.getName(),
				SetPropsLogDomainBeanHelper.class.getName());
		kvMapping.put(GetMsgListNetRequestBean.class.getName(),
				GetMsgListDomainBeanHelper.class.getName());
		kvMapping.put(GetNoReadNetRequestBean.class.getName(),
				GetNoReadDomainBeanHelper.class.getName());
		kvMapping.put(GetFeedInfoNetRequestBean.class.getName(),
				GetFeedInfoDomainBeanHelper.class.getName());
		kvMapping.put(GetAppFriendsNetRequestBean.class.getName(),
				GetAppFriendsDomainBeanHelper.class.getName());
		kvMapping.put(GetAllFriendsNetRequestBean.class.getName(),
				GetAllFriendsDomainBeanHelper.class.getName());
		// To support a new request, add a pair like this one. A request bean with no entry has no
		// helper name in this table.
		kvMapping.put(FeedLogNetRequestBean.class.getName(),
				FeedLogDomainBeanHelper.class.getName());
	}

}

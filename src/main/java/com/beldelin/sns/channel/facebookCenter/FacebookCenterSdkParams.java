/*
 * Holds the channel parameters passed in a Bundle through the SdkParams base constructor, and
 * fixes the channel to facebookCenter with version v4.0. Two extra settings, a Facebook id and a
 * show-only-Facebook flag, start as "" and false and change only through their setters.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.os.Bundle;

import com.beldelin.sns.core.channel.ChannelEnum;
import com.beldelin.sns.core.channel.SdkParams;

/**
 * 类说明 ：该类用于接收,并保存游戏接入方向 Beldelin sns sdk封装代码时,利用bundle传入的参数,方便SNS SDK的使用;
 *          注: 由于SNS SDK主要用于渠道,所以只包含与渠道相关的一些参数
 */
public final class FacebookCenterSdkParams extends SdkParams {
	
	private String facebookId="";
	private boolean isShowOnlyFB=false;




	/**
	 * The channel and version are set after super returns, so they override whatever the base
	 * constructor assigned; any exception from it propagates to the caller.
	 */
	public FacebookCenterSdkParams(Bundle beldelinParams) throws Exception{
		super(beldelinParams);
		this.snsChannelEnum=ChannelEnum.facebookCenter;
		this.version="v4.0";

		
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}
	
	public boolean isShowOnlyFB() {
		return isShowOnlyFB;
	}

	public void setShowOnlyFB(boolean isShowOnlyFB) {
		this.isShowOnlyFB = isShowOnlyFB;
	}
	
}

package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.hide;

/**
 * 隐藏 facebook 中心的悬浮按钮
 */
public class FacebookCenterHideRequestBean {

}

package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show;

import android.app.Activity;

/**
 * 显示 facebook 中心的悬浮按钮
 */
public class FacebookCenterShowRequestBean {

	private final Activity activity;
	private final FacebookCenterPositionEnum position;

	public FacebookCenterShowRequestBean(Activity activity, FacebookCenterPositionEnum position) {
		this.activity = activity;
		this.position = position;
	}

	public Activity getActivity() {
		return activity;
	}

	public FacebookCenterPositionEnum getPosition() {
		return position;
	}

	@Override
	public String toString() {
		return "FacebookCenterShowRequestBean [position=" + position + "]";
	}
}

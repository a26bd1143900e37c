package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.hide;

import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.beldelin.sns.core.channel.PublisherHandleStrategy;

public final class FacebookCenterHideHandleStrategy extends PublisherHandleStrategy<FacebookCenterHideRequestBean, String> {

	@Override
	public void run() {
		handlerInMainLooper.post(new Runnable() {
			@Override
			public void run() {
				FloatView.hide();
				onSdkSuccess("悬浮窗已隐藏");
			}
		});
	}
}

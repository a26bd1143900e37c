package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show;

import android.app.Activity;

import com.beldelin.sns.channel.facebookCenter.FacebookCenterErrorCodeEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatMenuItemEnum;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.OnFlaotMenuItemClickListenerImpl;
import com.beldelin.sns.core.channel.PublisherHandleStrategy;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * 显示悬浮按钮: 取得菜单按钮(user_login)和未读消息数(get_no_read)后, 在主线程中显示.
 */
public final class FacebookCenterShowHandleStrategy extends PublisherHandleStrategy<FacebookCenterShowRequestBean, String> {

	private final String TAG = getClass().getSimpleName();

	@Override
	public void run() {
		final Activity activity = requestBean.getActivity();
		final FacebookCenterPositionEnum position = requestBean.getPosition();

		FloatMenuItemEnum.getInstance.init();

		BeldelinSNSErrorBean errorBeanOUT = new BeldelinSNSErrorBean();
		final GetNoReadNetRespondBean noReadRespondBean = SimpleNetworkEngineSingleton.getInstance
				.synchronousRequestDomainBean(new GetNoReadNetRequestBean(), errorBeanOUT);
		logDebugMsg(TAG, null, "未读消息: " + (noReadRespondBean == null ? errorBeanOUT.getMsg() : noReadRespondBean.getNo_read()));

		handlerInMainLooper.post(new Runnable() {
			@Override
			public void run() {
				try {
					FloatView.setOnFlaotMenuItemClickListener(new OnFlaotMenuItemClickListenerImpl(activity));
					FloatView.show(activity, position);
					if (noReadRespondBean != null && noReadRespondBean.getNo_read() > 0) {
						FloatView.setNewMessageIcons(activity);
					}
					onSdkSuccess("悬浮窗显示成功");
				} catch (Exception e) {
					onSdkFailure(TAG, new BeldelinSNSErrorBean(FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getCode(),
							FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getMessage() + ": " + e.getLocalizedMessage()));
				}
			}
		});
	}
}

package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendCircleActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFriendRequestAcitvity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbMessageCenterActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbOpterationActivity;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbShareActivity;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info.GetFeedInfoNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info.GetFeedInfoNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.FloatMenuItem;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * 悬浮窗菜单按钮的点击处理: 打开对应的界面.
 */
public class OnFlaotMenuItemClickListenerImpl implements OnFlaotMenuItemClickListener {

	private final Activity activity;

	public OnFlaotMenuItemClickListenerImpl(Activity activity) {
		this.activity = activity;
	}

	private void startActivity(Class<?> activityClass) {
		FloatView.closeMenuToOldLocation();
		activity.startActivity(new Intent(activity, activityClass));
	}

	@Override
	public void onMessageCenterLayoutClick(View v) {
		FloatView.setDefaultMessageCenterIcon(activity);
		startActivity(BeldelinFbMessageCenterActivity.class);
	}

	@Override
	public void onFriendCircleLayoutClick(View v) {
		startActivity(BeldelinFbFriendCircleActivity.class);
	}

	@Override
	public void onOperationLayoutClick(View v) {
		FloatMenuItem item = (FloatMenuItem) v.getTag();
		FloatView.closeMenuToOldLocation();
		Intent intent = new Intent(activity, BeldelinFbOpterationActivity.class);
		intent.putExtra("url", item.getUrl());
		intent.putExtra("screen", item.getScreen());
		activity.startActivity(intent);
	}

	@Override
	public void onFriendRequestLayoutClick(View v) {
		startActivity(BeldelinFbFriendRequestAcitvity.class);
	}

	@Override
	public void onShareLayoutClick(View v) {
		FloatView.closeMenuToOldLocation();
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetFeedInfoNetRequestBean(), new IRespondBeanAsyncResponseListener<GetFeedInfoNetRespondBean>() {
			@Override
			public void onSuccess(GetFeedInfoNetRespondBean respondDomainBean) {
				Intent intent = new Intent(activity, BeldelinFbShareActivity.class);
				intent.putExtra("feedName", respondDomainBean.getBeldelin_fb_feed_name());
				intent.putExtra("feedCaption", respondDomainBean.getBeldelin_fb_feed_caption());
				intent.putExtra("feedDescription", respondDomainBean.getBeldelin_fb_feed_description());
				intent.putExtra("feedLink", respondDomainBean.getBeldelin_fb_feed_link());
				intent.putExtra("feedPicture", respondDomainBean.getBeldelin_fb_feed_picture());
				activity.startActivity(intent);
			}

			@Override
			public void onFailure(BeldelinSNSErrorBean error) {
				Toast.makeText(activity, BeldelinSnsLanguageConfigs.getString(StringEnum.FB_SHARE_ERROR_MSG), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onHideButtonLayoutClick(View v) {
		new AlertDialog.Builder(activity)
				.setMessage(BeldelinSnsLanguageConfigs.getString(StringEnum.HIDE_BUTTON_MESSAGE))
				.setPositiveButton(BeldelinSnsLanguageConfigs.getString(StringEnum.HIDE_BUTTON_OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FloatView.hide();
					}
				})
				.setNegativeButton(BeldelinSnsLanguageConfigs.getString(StringEnum.HIDE_BUTTON_CANCEL), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FloatView.closeMenuToOldLocation();
					}
				})
				.show();
	}
}

/*
 * Sets up the facebookCenter channel by loading its language table, then reports the outcome
 * through the listener. onSuccess is called once both loads finish; otherwise onFailure gets code
 * -1 and the exception's message.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.core.channel.IChannelInitializer;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

public class FacebookCenterChannelInitializer implements IChannelInitializer {

	@Override
	public void initialize(Activity activity, OnInitializeListener snsInitializeListener) {
		try{
			/**
			 * facebookCenter sdk语言包初始化
			 */
			BeldelinSnsLanguageConfigs.initLanguage(Beldelin.getLocation());
			// Runs right after the location-based load, so the table left in place is the one
			// chosen from the platform language.
			BeldelinSnsLanguageConfigs.setLanguage();

			snsInitializeListener.onSuccess();
		} catch (Exception e) {
			// getMessage may return null for an exception without a message, and that null is
			// passed on in the error bean as is.
			String errorMsg = e != null ? e.getMessage() : "未知";

			DebugLog.e(DebugLog.TAG, "语言包加载异常,原因 -----------------------------> ");
			DebugLog.e(DebugLog.TAG, errorMsg);

			BeldelinSNSErrorBean error = new BeldelinSNSErrorBean();
			error.setCode(-1);
			error.setMsg(errorMsg);

			snsInitializeListener.onFailure(error);

		}

	}
}

/*
 * Initializes a channel against the main Activity and reports the outcome through the listener's
 * success or failure callback.
 */
package com.beldelin.sns.core.channel;

import android.app.Activity;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

public interface IChannelInitializer {

	interface OnInitializeListener {
		void onSuccess();

		void onFailure(BeldelinSNSErrorBean errorBean);
	}

	void initialize(Activity mainActivity, OnInitializeListener listener);
}

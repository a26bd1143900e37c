/*
 * Extends the engine helper with per-channel SDK pieces: a channel initializer, a mapping from SDK
 * command request beans to strategies, and SdkParams built from a UI Bundle, which may throw.
 */
package com.beldelin.sns.core.channel;

import android.os.Bundle;

import com.beldelin.sns.net_engine.my_network_engine.engine_helper.IEngineHelper;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IRequestBeanAndStrategyMapping;

public interface IEngineHelperForSdk extends IEngineHelper {

	IChannelInitializer getIChannelInitializer();

	IRequestBeanAndStrategyMapping getSdkCommandRequestBeanAndStrategyMapping();

	SdkParams getSdkParams(Bundle uiParams) throws Exception;
}

/*
 * Builds and holds, as static state, the single IEngineHelperForSdk chosen for an SNS channel. The
 * constructor fills the inherited kvMapping with channel-name to helper-class-name pairs for five
 * channels. initWithSNSChannel creates a factory, looks the helper up by the channel's name and
 * stores it. getEngineHelper returns null until that call has run.
 */
package com.beldelin.sns.core.channel;

import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.AbstractRequestBeanAndStrategyBeanMapping;

public final class EngineHelperFactoryMethod extends AbstractRequestBeanAndStrategyBeanMapping {

	private static IEngineHelperForSdk engineHelper;

	private static final String TAG = AbstractRequestBeanAndStrategyBeanMapping.class.getSimpleName();

	/**
	 * Synchronized so two first calls cannot both assign engineHelper. The repeat guard throws
	 * only when a helper is already stored and BeldelinSNS.hasInited() is true, so a repeat call
	 * made while hasInited() is false replaces the stored helper.
	 */
	public synchronized static void initWithSNSChannel(ChannelEnum snsChannelEnum) throws Exception {
		if (engineHelper != null && BeldelinSNS.getInstance.hasInited()) {
			throw new IllegalStateException(TAG + "--> 不能重复调用 initWithSNSChannel 方法进行初始化工作.");
		}

		EngineHelperFactoryMethod engineHelperFactoryMethod = new EngineHelperFactoryMethod();
		// The cast throws ClassCastException if the looked-up object is not an
		// IEngineHelperForSdk.
		engineHelper = (IEngineHelperForSdk) engineHelperFactoryMethod.getStrategyByRequestBeanName(snsChannelEnum.getName());
	}

	public EngineHelperFactoryMethod() {
		super();

		kvMapping.put(ChannelEnum.kakao.getName(), ChannelEnum.kakao.getIngineHelperForSdkClassName());
		kvMapping.put(ChannelEnum.facebook.getName(), ChannelEnum.facebook.getIngineHelperForSdkClassName());
		kvMapping.put(ChannelEnum.facebookCenter.getName(), ChannelEnum.facebookCenter.getIngineHelperForSdkClassName());
		kvMapping.put(ChannelEnum.line.getName(), ChannelEnum.line.getIngineHelperForSdkClassName());

		kvMapping.put(ChannelEnum.KLCCN.getName(), ChannelEnum.KLCCN.getIngineHelperForSdkClassName());

	}

	public static IEngineHelperForSdk getEngineHelper() {
		return engineHelper;
	}
}

/*
 * Supplies the facebookCenter channel's implementations of the network engine's helper interfaces,
 * so the shared engine can package request parameters, unpack and validate responses, build full
 * URLs, add public parameters and map request beans to strategies for this channel. Most getters
 * build a new helper object on every call. The two strategy mappings are instead created once per
 * instance and the same objects are returned each time, so any state they hold is shared by all
 * callers of this helper. getSdkParams builds the channel parameters from a configuration Bundle
 * and declares that it may throw.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.os.Bundle;

import com.beldelin.sns.channel.facebookCenter.engine_helper.DomainBeanRequestPublicParameterForFacebookCenter;
import com.beldelin.sns.channel.facebookCenter.engine_helper.NetRequestParamsPackageForFacebookCenter;
import com.beldelin.sns.channel.facebookCenter.engine_helper.NetRespondEntityDataUnpackForFacebookCenter;
import com.beldelin.sns.channel.facebookCenter.engine_helper.ServerRespondDataTestForFacebookCenter;
import com.beldelin.sns.channel.facebookCenter.engine_helper.SpliceFullUrlByDomainBeanSpecialPathForFacebookCenter;
import com.beldelin.sns.core.channel.IChannelInitializer;
import com.beldelin.sns.core.channel.IEngineHelperForSdk;
import com.beldelin.sns.core.channel.SdkParams;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.IUrlForChannel;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IDomainBeanRequestPublicParams;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.INetRequestParamsPackage;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.INetRespondRawEntityDataUnpack;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IRequestBeanAndStrategyMapping;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

public class EngineHelperForFacebookCenter implements IEngineHelperForSdk {
	
	/**
	 * Created once and returned by getSdkCommandRequestBeanAndStrategyMapping, so every caller
	 * sees this same mapping object.
	 */
	private final SdkCommandRequestBeanAndStrategyMappingForFacebookCenter publicStrategyMapping=new SdkCommandRequestBeanAndStrategyMappingForFacebookCenter();

	/**
	 * Created once and returned by getNetWorkRequestBeanAndStrategyMapping; it is kept separate
	 * from the SDK command mapping above.
	 */
	private final NetWorkRequestBeanAndStrategyMappingForFacebookCenter privateStrategyMapping=new NetWorkRequestBeanAndStrategyMappingForFacebookCenter();

	

	/**
	 * A new packager is created on each call, unlike the two mapping getters below.
	 */
	@Override
	public INetRequestParamsPackage getNetRequestParamsPackageFunction() {
		return new NetRequestParamsPackageForFacebookCenter();
	}

	@Override
	public INetRespondRawEntityDataUnpack getNetRespondEntityDataUnpackFunction(){
		return new NetRespondEntityDataUnpackForFacebookCenter();
	}

	@Override
	public IServerResponseDataValidityTest getServerRespondDataTestFunction() {
		return new ServerRespondDataTestForFacebookCenter();
	}

	@Override
	public ISpliceFullUrlByDomainBeanSpecialPath getSpliceFullUrlByDomainBeanSpecialPathFunction() {
		return new SpliceFullUrlByDomainBeanSpecialPathForFacebookCenter();
	}

	@Override
	public IDomainBeanRequestPublicParams getDomainBeanRequestPublicParamsFunction() {
		return new DomainBeanRequestPublicParameterForFacebookCenter();
	}

	@Override
	public IRequestBeanAndStrategyMapping getSdkCommandRequestBeanAndStrategyMapping() {
		return publicStrategyMapping;
	}

	@Override
	public IRequestBeanAndStrategyMapping getNetWorkRequestBeanAndStrategyMapping() {
		return privateStrategyMapping;
	}

	/**
	 * Returns a new URL provider on each call, so callers never share an instance through this
	 * getter.
	 */
	@Override
	public IUrlForChannel getUrlForChannel(){
		return new UrlForFacebookCenter();
	}
	
	/**
	 * The Bundle is handed straight to the FacebookCenterSdkParams constructor, and any exception
	 * it raises propagates to the caller, as the throws clause allows.
	 */
	@Override
	public SdkParams getSdkParams(Bundle configParams) throws Exception {
		return new FacebookCenterSdkParams(configParams);
	}
	

	/**
	 * Returns a new channel initializer on each call.
	 */
	@Override
	public IChannelInitializer getIChannelInitializer(){
		return new FacebookCenterChannelInitializer();
	}
}

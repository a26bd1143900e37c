package com.beldelin.sns.net_engine.my_network_engine.engine_helper;

import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IDomainBeanRequestPublicParams;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.INetRequestParamsPackage;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.INetRespondRawEntityDataUnpack;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IRequestBeanAndStrategyMapping;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

/**
 * 网络请求引擎辅助类: 引擎处理网络请求时用到的各个策略.
 */
public interface IEngineHelper {

	INetRequestParamsPackage getNetRequestParamsPackageFunction();

	INetRespondRawEntityDataUnpack getNetRespondEntityDataUnpackFunction();

	IServerResponseDataValidityTest getServerRespondDataTestFunction();

	ISpliceFullUrlByDomainBeanSpecialPath getSpliceFullUrlByDomainBeanSpecialPathFunction();

	IDomainBeanRequestPublicParams getDomainBeanRequestPublicParamsFunction();

	IRequestBeanAndStrategyMapping getNetWorkRequestBeanAndStrategyMapping();

	IUrlForChannel getUrlForChannel();
}

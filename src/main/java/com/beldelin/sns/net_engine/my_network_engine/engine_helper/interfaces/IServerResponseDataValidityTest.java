package com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

public interface IServerResponseDataValidityTest {

	/** 返回空代表数据正确 */
	BeldelinSNSErrorBean testServerRespondDataError(Object netUnpackedData);
}

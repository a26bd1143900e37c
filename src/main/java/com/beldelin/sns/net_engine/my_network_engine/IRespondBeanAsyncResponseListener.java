package com.beldelin.sns.net_engine.my_network_engine;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * 业务请求返回时的回调接口(在主线程中回调).
 */
public interface IRespondBeanAsyncResponseListener<V> {

	void onSuccess(V respondDomainBean);

	void onFailure(BeldelinSNSErrorBean error);
}

package com.beldelin.sns.net_engine.my_network_engine.http_engine;

/**
 * http引擎层的业务请求回调(在子线程中).
 */
public interface IDomainBeanRequestAsyncHttpResponseListener {

	void onSuccess(INetRequestIsCancelled netRequestIsCancelled, Object httpResponseRawEntityData);

	void onFailure(INetRequestIsCancelled netRequestIsCancelled, int httpErrorCode, Throwable error);
}

package com.beldelin.sns.net_engine.my_network_engine;

/**
 * 带有开始/结束事件的业务请求回调接口.
 */
public interface IRespondBeanAsyncResponseListenerWithUIControl<V> extends IRespondBeanAsyncResponseListener<V> {

	void onBegin();

	void onEnd();
}

package com.beldelin.sns.net_engine.my_network_engine;

/**
 * 网络请求句柄, 用于取消请求.
 */
public interface INetRequestHandle {

	void cancel();

	/** 请求已经结束(或者还没有发起) */
	boolean idle();
}

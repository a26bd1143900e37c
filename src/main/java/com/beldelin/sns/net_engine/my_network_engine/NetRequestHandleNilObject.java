package com.beldelin.sns.net_engine.my_network_engine;

/**
 * 空的网络请求句柄(请求没有发起时使用).
 */
public final class NetRequestHandleNilObject implements INetRequestHandle {

	@Override
	public void cancel() {
	}

	@Override
	public boolean idle() {
		return true;
	}
}

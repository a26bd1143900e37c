package com.beldelin.sns.core.channel;

import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;

import java.util.concurrent.Future;

/**
 * SDK命令请求的句柄, 取消请求即取消其 Future.
 */
public final class SDKRequestHandleOfFuture implements INetRequestHandle {

	private final Future<?> future;

	public SDKRequestHandleOfFuture(Future<?> future) {
		this.future = future;
	}

	@Override
	public void cancel() {
		future.cancel(true);
	}

	@Override
	public boolean idle() {
		return future.isDone();
	}
}

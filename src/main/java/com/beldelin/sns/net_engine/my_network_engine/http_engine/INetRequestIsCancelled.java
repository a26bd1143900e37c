package com.beldelin.sns.net_engine.my_network_engine.http_engine;

public interface INetRequestIsCancelled {

	boolean isCancelled();
}

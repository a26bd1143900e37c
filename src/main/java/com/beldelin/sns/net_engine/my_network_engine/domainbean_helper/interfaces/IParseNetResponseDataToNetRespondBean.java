package com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces;

public interface IParseNetResponseDataToNetRespondBean<T> {

	T parseNetResponseDataToNetRespondBean(Object netRespondData) throws Exception;
}

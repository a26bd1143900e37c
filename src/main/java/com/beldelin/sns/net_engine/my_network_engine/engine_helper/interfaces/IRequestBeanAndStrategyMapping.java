package com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces;

public interface IRequestBeanAndStrategyMapping {

	Object getStrategyByRequestBeanName(String requestBeanName) throws Exception;
}

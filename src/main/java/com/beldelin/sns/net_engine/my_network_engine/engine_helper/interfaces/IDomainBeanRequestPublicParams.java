package com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces;

import java.util.Map;

public interface IDomainBeanRequestPublicParams {

	Map<String, String> getPublicParameter() throws Exception;
}

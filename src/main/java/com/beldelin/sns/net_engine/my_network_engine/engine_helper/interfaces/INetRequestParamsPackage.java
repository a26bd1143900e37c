package com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces;

import java.util.Map;

public interface INetRequestParamsPackage {

	Object packageNetRequestParams(String queryMethod, Map<String, String> netParamsDictionary);
}

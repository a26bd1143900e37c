package com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces;

import java.util.Map;

public interface IParseNetRequestBeanToDataDictionary {

	Map<String, String> parseNetRequestBeanToDataDictionary(Object netRequestDomainBean);
}

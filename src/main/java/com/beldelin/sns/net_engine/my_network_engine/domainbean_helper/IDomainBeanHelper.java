package com.beldelin.sns.net_engine.my_network_engine.domainbean_helper;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 一个业务接口的策略: 请求Bean转字典, 响应数据转响应Bean, URL特殊路径.
 */
public interface IDomainBeanHelper {

	IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject();

	IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject();

	String getSpecialPath(Object netRequestDomainBean);
}

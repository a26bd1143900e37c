package com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces;

import java.util.HashMap;
import java.util.Map;

import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IRequestBeanAndStrategyMapping;

/**
 * 请求Bean的类名 与 策略类的类名 的映射关系, 子类在 kvMapping 中登记.<br>
 * 每次按请求Bean的类名新建一个对应的策略对象.
 */
public abstract class AbstractRequestBeanAndStrategyBeanMapping implements IRequestBeanAndStrategyMapping {

	protected final Map<String, String> kvMapping = new HashMap<String, String>();

	@Override
	public Object getStrategyByRequestBeanName(String requestBeanName) throws Exception {
		String strategyClassName = kvMapping.get(requestBeanName);
		if (strategyClassName == null || strategyClassName.length() == 0) {
			return null;
		}
		return Class.forName(strategyClassName).newInstance();
	}
}

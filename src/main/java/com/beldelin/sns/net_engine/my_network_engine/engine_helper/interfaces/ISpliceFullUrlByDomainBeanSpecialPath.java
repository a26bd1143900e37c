package com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces;

public interface ISpliceFullUrlByDomainBeanSpecialPath {

	String getFullUrlByDomainBeanSpecialPath(String specialPath);
}

package com.beldelin.sns.net_engine.my_network_engine;

/**
 * 可以使用服务器返回的 more_url 翻页的请求Bean.
 */
public interface IMoreUrlNetRequestBean {

	String getMoreUrl();
}

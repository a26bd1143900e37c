package com.beldelin.sns.net_engine.my_network_engine;

import java.io.File;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * 文件下载请求的回调接口.
 */
public interface IFileAsyncHttpResponseListener {

	void onSuccess(File file);

	void onFailure(BeldelinSNSErrorBean error);
}

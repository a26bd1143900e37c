package com.beldelin.sns.net_engine.my_network_engine;

import java.io.File;

import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

/**
 * 文件上传请求的回调接口, 成功时返回服务器上的文件地址.
 */
public interface IFileUploadAsyncHttpResponseListener {

	void onSuccess(File file, String fileUrl);

	void onFailure(BeldelinSNSErrorBean error);
}

package com.beldelin.sns.net_engine.my_network_engine.http_engine;

import java.io.File;

/**
 * http引擎层的文件下载/上传回调(在子线程中).
 */
public interface IFileRequestAsyncHttpResponseListener {

	void onSuccess(File file, byte[] bytes);

	void onFailure(int httpErrorCode, Throwable error);

	void onProgress(long bytesWritten, long totalSize);
}

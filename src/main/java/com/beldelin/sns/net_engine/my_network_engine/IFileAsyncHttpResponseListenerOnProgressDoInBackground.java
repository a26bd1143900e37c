package com.beldelin.sns.net_engine.my_network_engine;

/**
 * 文件下载进度回调(在子线程中).
 */
public interface IFileAsyncHttpResponseListenerOnProgressDoInBackground extends IFileAsyncHttpResponseListener {

	void onProgressDoInBackground(long bytesWritten, long totalSize);
}

package com.beldelin.sns.net_engine.my_network_engine;

/**
 * 文件下载进度回调(在UI线程中).
 */
public interface IFileAsyncHttpResponseListenerOnProgressDoInUIThread extends IFileAsyncHttpResponseListener {

	void onProgressDoInUIThread(long bytesWritten, long totalSize);
}

package com.beldelin.sns.net_engine.my_network_engine.http_engine;

import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * http 引擎: 在子线程中通过 HttpURLConnection 发起请求.<br>
 * 请求参数是 RequestParams 对象; GET 请求把参数接在URL后面, POST 请求把参数写入请求体.
 */
public enum HttpEngineFactoryMethodSingleton {

	getInstance;

	private final String TAG = getClass().getSimpleName();

	private final ExecutorService executorService = Executors.newCachedThreadPool();

	/** 请求句柄: 取消请求, 并让回调方查询请求是否已经被取消 */
	private static final class NetRequestHandle implements INetRequestHandle, INetRequestIsCancelled {
		private volatile boolean cancelled;
		private volatile Future<?> future;

		@Override
		public void cancel() {
			cancelled = true;
			if (future != null) {
				future.cancel(true);
			}
		}

		@Override
		public boolean idle() {
			return future == null || future.isDone();
		}

		@Override
		public boolean isCancelled() {
			return cancelled;
		}
	}

	public INetRequestHandle requestDomainBean(final String url, final String httpMethod, final Object requestParams,
			final IDomainBeanRequestAsyncHttpResponseListener listener) {
		final NetRequestHandle handle = new NetRequestHandle();
		handle.future = executorService.submit(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = openConnection(url, httpMethod, (RequestParams) requestParams, 0, null);
					int status = connection.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK) {
						listener.onFailure(handle, status, new IOException("HTTP " + status));
						return;
					}
					listener.onSuccess(handle, readAll(connection.getInputStream()));
				} catch (Exception e) {
					listener.onFailure(handle, -1, e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		});
		return handle;
	}

	public INetRequestHandle requestFileDownload(final String url, final boolean isNeedContinuingly, final String httpMethod,
			final Object requestParams, final File targetSaveFile, final IFileRequestAsyncHttpResponseListener listener) {
		final NetRequestHandle handle = new NetRequestHandle();
		handle.future = executorService.submit(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					long existing = isNeedContinuingly && targetSaveFile.exists() ? targetSaveFile.length() : 0;
					connection = openConnection(url, httpMethod, (RequestParams) requestParams, existing, null);
					int status = connection.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
						listener.onFailure(status, new IOException("HTTP " + status));
						return;
					}
					boolean append = status == HttpURLConnection.HTTP_PARTIAL;
					long written = append ? existing : 0;
					long total = connection.getContentLength() < 0 ? -1 : written + connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(targetSaveFile, append);
					try {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = in.read(buffer)) != -1) {
							if (handle.isCancelled()) {
								return;
							}
							out.write(buffer, 0, count);
							written += count;
							listener.onProgress(written, total);
						}
					} finally {
						out.close();
						in.close();
					}
					listener.onSuccess(targetSaveFile, null);
				} catch (Exception e) {
					listener.onFailure(-1, e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		});
		return handle;
	}

	public INetRequestHandle requestFileUpload(final String url, final String httpMethod, final Object requestParams,
			final File uploadFile, final IFileRequestAsyncHttpResponseListener listener) {
		final NetRequestHandle handle = new NetRequestHandle();
		handle.future = executorService.submit(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = openConnection(url, httpMethod, (RequestParams) requestParams, 0, listener);
					int status = connection.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK) {
						listener.onFailure(status, new IOException("HTTP " + status));
						return;
					}
					listener.onSuccess(uploadFile, readAll(connection.getInputStream()));
				} catch (Exception e) {
					listener.onFailure(-1, e);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		});
		return handle;
	}

	private HttpURLConnection openConnection(String url, String httpMethod, RequestParams params, long rangeStart,
			final IFileRequestAsyncHttpResponseListener progressListener) throws IOException {
		/* 上传文件时, 写出请求体的进度交给 progressListener */
		HttpEntity entity = params.getEntity(progressListener == null ? null : new AsyncHttpResponseHandler() {
			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				progressListener.onProgress(bytesWritten, totalSize);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
		boolean isGet = "GET".equals(httpMethod);
		String fullUrl = url;
		if (isGet) {
			ByteArrayOutputStream query = new ByteArrayOutputStream();
			entity.writeTo(query);
			String separator = query.size() == 0 || url.endsWith("?") || url.endsWith("&") ? "" : url.contains("?") ? "&" : "?";
			fullUrl = url + separator + query.toString("UTF-8");
		}
		DebugLog.i(TAG, httpMethod + " " + fullUrl);
		HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		connection.setRequestMethod(httpMethod);
		if (rangeStart > 0) {
			connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
		}
		if (!isGet) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
			OutputStream out = connection.getOutputStream();
			entity.writeTo(out);
			out.close();
		}
		return connection;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toByteArray();
	}
}

/*
 * Base Runnable for SDK-side request handling that hands results to a response listener on the
 * main thread. Callers inject the request bean, Future, listener and main-looper Handler through
 * the setters, and subclasses then report through onSdkSuccess or onSdkFailure. Each report posts
 * a task to the handler. That task skips the listener callback if the Future was cancelled, still
 * calls onEnd for UI-control listeners, and then clears every injected reference.
 */
package com.beldelin.sns.core.channel;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.beldelin.sns.core.sdk_log_collection.SdkLogCollectionSingleton;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorCodeEnum;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

import java.util.concurrent.Future;

public abstract class PublisherHandleStrategy<K, V> implements Runnable {

	protected K requestBean;
	protected Future<V> future;
	private IRespondBeanAsyncResponseListener<V> domainBeanAsyncHttpResponseListener;
	protected Handler handlerInMainLooper;

	private String TAG = getClass().getSimpleName();

	/**
	 * Runs at the end of each posted delivery task. Afterwards the strategy holds no request,
	 * future, listener or handler until the setters are called again.
	 */
	private void releaseReferenceLooper() {
		requestBean = null;
		future = null;
		domainBeanAsyncHttpResponseListener = null;

		handlerInMainLooper = null;
	}

	public void setNetRequestBean(K netRequestBean) {
		this.requestBean = netRequestBean;
	}

	public void setFuture(Future<V> future) {
		this.future = future;
	}

	public void setDomainBeanAsyncHttpResponseListener(IRespondBeanAsyncResponseListener<V> domainBeanAsyncHttpResponseListener) {
		this.domainBeanAsyncHttpResponseListener = domainBeanAsyncHttpResponseListener;
	}

	public void setHandlerInMainLooper(Handler handlerInMainLooper) {
		this.handlerInMainLooper = handlerInMainLooper;
	}

	public void onSdkSuccess(final V respondBean) {

		{
			// The debug dump is built on the calling thread. It includes a JSON body only when the
			// bean implements IRespondDataTransform, and otherwise shows this placeholder text.
			String jsonString = "无JSON数据体";

			if (respondBean instanceof IRespondDataTransform) {
				jsonString = ((IRespondDataTransform) respondBean).toJSON().toString();
			}

			DebugLog.e(TAG, " ============ 响应模型" + respondBean.getClass().getSimpleName() + " ============ \n"
					+ respondBean.toString() + "\n ============ JSON数据体 ============ \n" + jsonString);
		}

		// Posting to the main-looper handler makes the listener callbacks run on the main thread,
		// so the handler must be set before any report.
		handlerInMainLooper.post(new Runnable() {
			public void run() {
				if (domainBeanAsyncHttpResponseListener != null) {
					{
						// A cancelled Future suppresses onSuccess, but onEnd below still runs so
						// the UI can finish.
						if (!future.isCancelled()) {
							try/* 这里有类型转换 */{
								domainBeanAsyncHttpResponseListener.onSuccess(respondBean);
							} catch (ClassCastException e) {
								// A ClassCastException thrown by the listener's typed onSuccess
								// becomes a client failure. onSdkFailure posts its own task, which
								// calls onEnd and releases the references, so the return skips the
								// release here and leaves the listener in place for that task.
								BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Client_RespondBeanClassCastEception.getCode(), BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Client_RespondBeanClassCastEception.getMessage());
								onSdkFailure("", errorBean);
								return;
							}
						}

						if (domainBeanAsyncHttpResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
							((IRespondBeanAsyncResponseListenerWithUIControl) domainBeanAsyncHttpResponseListener).onEnd();
						}
					}
				}

				releaseReferenceLooper();
			}
		});

	}

	public void onSdkFailure(final String tag, final BeldelinSNSErrorBean errorBean) {
		handlerInMainLooper.post(new Runnable() {
			public void run() {
				// The failure is logged with the caller's tag before the listener is notified.
				SdkLogCollectionSingleton.getInstance.recordLog(tag, "onSdkFailure",
						errorBean.getMsg());

				if (domainBeanAsyncHttpResponseListener != null) {
					if (!future.isCancelled()) {
						domainBeanAsyncHttpResponseListener.onFailure(errorBean);
					}

					if (domainBeanAsyncHttpResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
						((IRespondBeanAsyncResponseListenerWithUIControl) domainBeanAsyncHttpResponseListener).onEnd();
					}
				}

				releaseReferenceLooper();
			}
		});
	}

	public void onSdkFailure(final String tag, final Exception e) {
		// Wraps the exception's localized message under the generic client error code.
		BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), e.getLocalizedMessage());
		onSdkFailure(tag, errorBean);
	}

	/**
	 * Logs a non-empty msg through Log.e and a non-empty debugMsg through DebugLog. Null or empty
	 * values are skipped.
	 */
	protected void logDebugMsg(String TAG, String msg, String debugMsg) {
		if (!TextUtils.isEmpty(msg)) {
			Log.e(TAG, " ----------------- " + msg + " ----------------- ");
		}

		if (!TextUtils.isEmpty(debugMsg)) {
			DebugLog.e(TAG, " ================= " + debugMsg + " ================= ");
		}
	}
}

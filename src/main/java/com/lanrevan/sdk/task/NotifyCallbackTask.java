package com.lanrevan.sdk.task;

import com.lanrevan.data.ErrorCodes;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.log.Trace;

/**
 * 在UI线程回调支付结果: 200 成功(1), 处理中(0), 其余失败(2)
 */
class NotifyCallbackTask implements Runnable {

	private final IPayCallback callback;
	private final BlueMessage message;

	NotifyCallbackTask(IPayCallback callback, BlueMessage message) {

		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {

		DeviceHelper.hideLoading();
		int code = message.getCode();
		int resultCode = code == ErrorCodes.SUCCESS ? 1
				: (code == ErrorCodes.PENDING || code == ErrorCodes.PROCESSING) ? 0 : 2;
		Trace.i("notify result " + resultCode + " " + message);
		if (callback != null) {
			callback.onFinished(resultCode, message);
		}
	}
}

package com.lanrevan.pay;

import java.io.Serializable;

/**
 * 支付结果回调: resultCode 1 成功, 0 处理中, 2 失败或取消
 */
public abstract class IPayCallback implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract void onFinished(int resultCode, BlueMessage message);
}

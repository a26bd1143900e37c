// Stand-in for Tencent YSDK's com.tencent.ysdk.module.pay.PayListener: the recharge callback.
package com.tencent.ysdk.module.pay;

public interface PayListener {
	void OnPayNotify(PayRet ret);
}

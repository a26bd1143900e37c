// Stand-in for Tencent YSDK's com.tencent.ysdk.module.pay.PayRet: a recharge's result.
package com.tencent.ysdk.module.pay;

public class PayRet {
	public int ret;
	public int payState;
	public int flag;
}

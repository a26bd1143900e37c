// Stand-in for Tencent YSDK's com.tencent.ysdk.module.user.WakeupRet: a wake-up's result flag.
package com.tencent.ysdk.module.user;

public class WakeupRet {
	public int flag;
}

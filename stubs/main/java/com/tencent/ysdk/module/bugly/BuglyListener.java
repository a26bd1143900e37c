// Stand-in for Tencent YSDK's com.tencent.ysdk.module.bugly.BuglyListener (crash report extras).
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
	byte[] OnCrashExtDataNotify();

	String OnCrashExtMessageNotify();
}

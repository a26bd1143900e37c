// Stand-in for Duoku (Baidu single-game SDK) callback com.duoku.platform.single.callback.IDKSDKCallBack.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String resultStr);
}

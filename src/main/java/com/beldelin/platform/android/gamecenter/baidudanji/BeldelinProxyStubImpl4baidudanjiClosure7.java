package com.beldelin.platform.android.gamecenter.baidudanji;

import com.beldelin.platform.android.BeldelinUtil;
import com.duoku.platform.single.callback.IDKSDKCallBack;

final class BeldelinProxyStubImpl4baidudanjiClosure7 implements IDKSDKCallBack {

	@Override
	public void onResponse(String resultStr) {
		BeldelinUtil.logd("KunlunProxyStubImpl4baidudanji", "bdgamePause:" + resultStr);
	}
}

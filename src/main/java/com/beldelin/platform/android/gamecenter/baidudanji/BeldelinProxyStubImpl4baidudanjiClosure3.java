package com.beldelin.platform.android.gamecenter.baidudanji;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinToastUtil;

final class BeldelinProxyStubImpl4baidudanjiClosure3 implements Beldelin.RegistListener {

	private final Beldelin.LoginListener val$loginListener;

	BeldelinProxyStubImpl4baidudanjiClosure3(Beldelin.LoginListener loginListener) {
		val$loginListener = loginListener;
	}

	@Override
	public void onComplete(int code, String msg, BeldelinEntity entity) {
		BeldelinToastUtil.hideProgressDialog();
		val$loginListener.onComplete(code, msg, entity);
	}
}

package com.beldelin.platform.android.gamecenter.papa;

import com.beldelin.platform.android.Beldelin;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.dto.LogoutResult;

final class BeldelinProxyStubImpl4papaClosure4 implements PpaLogoutCallback {

	private final Beldelin.ExitCallback val$beldelinExitCallback;

	BeldelinProxyStubImpl4papaClosure4(Beldelin.ExitCallback exitCallback) {
		val$beldelinExitCallback = exitCallback;
	}

	public final void onLoginOut(LogoutResult ret) {
		switch (ret.getCode()) {
		case 1001:
			val$beldelinExitCallback.onComplete();
			break;
		default:
			break;
		}
	}

}

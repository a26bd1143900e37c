package com.beldelin.platform.android.gamecenter.papa;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxyStubImpl;
import com.beldelin.platform.android.BeldelinUtil;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.business.PPayCenter;
import com.papa91.pay.pa.dto.LogoutResult;

/**
 * 啪啪渠道的代理类，退出时经啪啪的注销回调通知游戏，其余同默认代理。
 */
public class BeldelinProxyStubImpl4papa extends BeldelinProxyStubImpl {

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4papa", "exit");
		PPayCenter.loginOut(activity, new ExitLogoutCallback(exitCallback));
	}

	static final class ExitLogoutCallback implements PpaLogoutCallback {

		private final Beldelin.ExitCallback exitCallback;

		ExitLogoutCallback(Beldelin.ExitCallback exitCallback) {
			this.exitCallback = exitCallback;
		}

		public final void onLoginOut(LogoutResult ret) {
			switch (ret.getCode()) {
			case 1001:
				exitCallback.onComplete();
				break;
			default:
				break;
			}
		}
	}
}

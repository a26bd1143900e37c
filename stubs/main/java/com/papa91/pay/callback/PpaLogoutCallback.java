// Stand-in for the Papa91 pay SDK callback com.papa91.pay.callback.PpaLogoutCallback.
package com.papa91.pay.callback;

import com.papa91.pay.pa.dto.LogoutResult;

public interface PpaLogoutCallback {
	void onLoginOut(LogoutResult ret);
}

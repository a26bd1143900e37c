// Stand-in for the Snail mobile SDK callback com.snailgame.mobilesdk.OnLoginProcessListener.
package com.snailgame.mobilesdk;

public interface OnLoginProcessListener {
	void finishLoginProcess(int code);
}

// Stand-in for the Snail mobile SDK callback com.snailgame.mobilesdk.OnPayProcessListener.
package com.snailgame.mobilesdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}

// Stand-in for the Snail mobile SDK callback com.snailgame.mobilesdk.SnailInitProcessListener.
package com.snailgame.mobilesdk;

public interface SnailInitProcessListener {
	void finishInitProcess(int code);
}

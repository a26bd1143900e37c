package com.beldelin.sns.net_engine.toolutils;

/**
 * 防止快速连续点击.
 */
public final class FastDoubleClickTest {

	private static final long MIN_CLICK_INTERVAL = 500;

	private static long lastClickTime;

	private FastDoubleClickTest() {
	}

	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < MIN_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}

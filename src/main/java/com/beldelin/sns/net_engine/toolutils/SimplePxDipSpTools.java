package com.beldelin.sns.net_engine.toolutils;

import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;

public final class SimplePxDipSpTools {

	private SimplePxDipSpTools() {
	}

	public static int dipToPx(float dipValue) {
		final float scale = GlobalDataCacheForMemorySingleton.getInstance.getApplication().getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}

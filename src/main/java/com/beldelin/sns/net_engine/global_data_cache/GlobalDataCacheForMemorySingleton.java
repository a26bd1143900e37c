package com.beldelin.sns.net_engine.global_data_cache;

import android.app.Application;

/**
 * 内存中的全局数据缓存.
 */
public enum GlobalDataCacheForMemorySingleton {

	getInstance;

	private Application application;

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}
}

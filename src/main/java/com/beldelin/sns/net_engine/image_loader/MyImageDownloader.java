package com.beldelin.sns.net_engine.image_loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片加载器使用的图片下载器(通过 HttpURLConnection 下载网络图片).
 */
public class MyImageDownloader extends BaseImageDownloader {

	public MyImageDownloader(Context context) {
		super(context);
	}
}

package com.beldelin.sns.channel.facebookCenter.widget;

import android.content.Context;

/**
 * 按资源类型和名称取得SDK资源的id
 */
public class ResourceUtil {

	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}

package com.beldelin.sns.net_engine.toolutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备唯一标识: 由 ANDROID_ID 生成, 没有时随机生成, 保存在 SharedPreferences 中.
 */
public class DeviceUUIDFactory {

	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";

	private static UUID uuid;

	public DeviceUUIDFactory(Context context) {
		if (uuid == null) {
			synchronized (DeviceUUIDFactory.class) {
				if (uuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
					final String id = prefs.getString(PREFS_DEVICE_ID, null);
					if (id != null) {
						uuid = UUID.fromString(id);
					} else {
						final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
						try {
							uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
						} catch (UnsupportedEncodingException e) {
							uuid = UUID.randomUUID();
						}
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
					}
				}
			}
		}
	}

	public String getDeviceUuidString() {
		return uuid.toString();
	}
}

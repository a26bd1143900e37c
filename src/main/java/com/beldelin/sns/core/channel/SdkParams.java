/*
 * Collects SDK settings for a channel. The constructor reads the product id and debug flag from a
 * config Bundle, passes the flag to BeldelinSNS and derives a device id; the server id and role
 * data are set later through setters. Subclasses assign snsChannelEnum and may change version,
 * which defaults to "v2.0".
 */
package com.beldelin.sns.core.channel;

import android.os.Bundle;
import android.text.TextUtils;

import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.toolutils.DeviceUUIDFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SdkParams {

	private final String BELDELIN_PRODUCTID = "Beldelin.productId";
	private final String BELDELIN_DEBUGMODE = "Beldelin.debugMode";

	private final String productId;

	private String serverID;
	protected String deviceId;

	/**
	 * ConcurrentHashMap rejects null keys and values, so setRoleInfo or setRoleID with a null
	 * argument throws NullPointerException.
	 */
	private final Map<BeldelinSNSRoleInfoEnum, String> roleInfos = new ConcurrentHashMap<BeldelinSNSRoleInfoEnum, String>();

	protected ChannelEnum snsChannelEnum;
	protected String version = "v2.0";

	protected SdkParams(Bundle configParams) throws Exception {
		super();
		// Only an Integer value is accepted: 1001 becomes "1001", while a String value or a
		// missing key yields "" and the constructor throws.
		productId = configParams.get(BELDELIN_PRODUCTID) instanceof Integer ? Integer.toString(configParams.getInt(BELDELIN_PRODUCTID)) : "";
		if (TextUtils.isEmpty(productId)) {
			throw new Exception("研发方在AndroidManifest.xml文件中配置的Kunlun.productId参数无效");
		}

		// Bundle.getBoolean returns false for an absent key, so debug mode stays off unless it is
		// configured.
		BeldelinSNS.getInstance.setDebugModel(configParams.getBoolean(BELDELIN_DEBUGMODE));

		DeviceUUIDFactory deviceUuidFactory = new DeviceUUIDFactory(GlobalDataCacheForMemorySingleton.getInstance.getApplication());
		deviceId = deviceUuidFactory.getDeviceUuidString();
	}

	public String getProductId() {
		return productId;
	}

	public ChannelEnum getSnsChannelEnum() {
		return snsChannelEnum;
	}

	public String getVersion() {
		return version;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	@Deprecated
	public String getRoleID() {
		return roleInfos.get(BeldelinSNSRoleInfoEnum.ROLE_ID);
	}

	@Deprecated
	public void setRoleID(String roleID) {
		roleInfos.put(BeldelinSNSRoleInfoEnum.ROLE_ID, roleID);
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Returns the live map, so changes made by callers affect this object.
	 */
	public Map<BeldelinSNSRoleInfoEnum, String> getRoleInfos() {
		return roleInfos;
	}

	public void setRoleInfo(BeldelinSNSRoleInfoEnum key, String value) {
		roleInfos.put(key, value);
	}

	public String getRoleInfo(BeldelinSNSRoleInfoEnum key) {
		// Gives "" for an unset key, whereas getRoleID returns null.
		return roleInfos.get(key) != null ? roleInfos.get(key) : "";
	}

	@Override
	public String toString() {
		return "SdkParams [productId=" + productId + ", serverID=" + serverID + ", roleInfos=" + roleInfos + ", snsChannelEnum=" + snsChannelEnum + ", version=" + version + ", deviceId=" + deviceId + "]";
	}
}

/*
 * Enumerates role-info fields, each paired with the string key that getKey returns.
 */
package com.beldelin.sns.core.channel;

public enum BeldelinSNSRoleInfoEnum {
	ROLE_ID("roleId"),
	ROLE_NAME("roleName"),
	ROLE_LEVEL("roleLevel"),
	ROLE_POWER("rolePower"),
	ROLE_VIP_LEVEL("roleVipLevel"),
	ROLE_EXT("roleExt");

	private String key;

	private BeldelinSNSRoleInfoEnum(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}

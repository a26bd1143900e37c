package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo;

import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;

import java.util.Map;

/**
 * 更新角色信息(角色id, 名称, 等级, 战力, vip等级...), 之后的请求以公共参数带上.
 */
public class FacebookCenterUpdateRoleInfoRequestBean {

	private final Map<BeldelinSNSRoleInfoEnum, String> roleInfos;

	public FacebookCenterUpdateRoleInfoRequestBean(Map<BeldelinSNSRoleInfoEnum, String> roleInfos) {
		this.roleInfos = roleInfos;
	}

	public Map<BeldelinSNSRoleInfoEnum, String> getRoleInfos() {
		return roleInfos;
	}

	@Override
	public String toString() {
		return "FacebookCenterUpdateRoleInfoRequestBean [roleInfos=" + roleInfos + "]";
	}
}

package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo;

import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;
import com.beldelin.sns.core.channel.PublisherHandleStrategy;

import java.util.Map;

public final class FacebookCenterUpdateRoleInfoHandleStrategy extends PublisherHandleStrategy<FacebookCenterUpdateRoleInfoRequestBean, String> {

	@Override
	public void run() {
		for (Map.Entry<BeldelinSNSRoleInfoEnum, String> roleInfo : requestBean.getRoleInfos().entrySet()) {
			BeldelinSNS.getInstance.getSdkParams().setRoleInfo(roleInfo.getKey(), roleInfo.getValue());
		}
		onSdkSuccess("角色信息已更新");
	}
}

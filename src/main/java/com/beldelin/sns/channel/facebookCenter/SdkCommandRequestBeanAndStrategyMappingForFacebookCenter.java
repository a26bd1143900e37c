/*
 * Registers which handle strategy serves each Facebook center SDK command by storing pairs in the
 * inherited kvMapping: the key is a request bean's class name and the value is its strategy's
 * class name. The constructor fills three pairs, for show, hide and updateRoleInfo.
 */
package com.beldelin.sns.channel.facebookCenter;

import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.hide.FacebookCenterHideHandleStrategy;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.hide.FacebookCenterHideRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowHandleStrategy;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo.FacebookCenterUpdateRoleInfoHandleStrategy;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo.FacebookCenterUpdateRoleInfoRequestBean;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.AbstractRequestBeanAndStrategyBeanMapping;

/**
* @Description: facebook的Sdk命令的业务处理策略映射关系类
 */
public class SdkCommandRequestBeanAndStrategyMappingForFacebookCenter extends AbstractRequestBeanAndStrategyBeanMapping {

    public SdkCommandRequestBeanAndStrategyMappingForFacebookCenter() {
        // Both key and value are fully qualified names from getName(), so moving or renaming a
        // bean or strategy class changes the string stored for it.
        super();

        // show
        kvMapping.put(FacebookCenterShowRequestBean.class.getName(), FacebookCenterShowHandleStrategy.class.getName());
        // hide
        kvMapping.put(FacebookCenterHideRequestBean.class.getName(), FacebookCenterHideHandleStrategy.class.getName());
        // updateRoleInfo
        kvMapping.put(FacebookCenterUpdateRoleInfoRequestBean.class.getName(), FacebookCenterUpdateRoleInfoHandleStrategy.class.getName());
    }
}

/*
 * Binds the game props request to its strategies. Each call returns a new request-to-map converter
 * or a new response parser, plus a fixed path segment that does not depend on the request bean
 * passed in.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 获取游戏道具。
 */
public final class GetGamePropsDomainBeanHelper implements IDomainBeanHelper {

    @Override
    public IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject() {
        return new GetGamePropsParseDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject() {
        return new GetGamePropsParseNetResponseToDomainBean();
    }

    @Override
    public String getSpecialPath(Object netRequestDomainBean) {
        // The argument is ignored, so the same path comes back for any bean, even null.
        return "get_game_props";
    }

}

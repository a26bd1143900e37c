/*
 * Supplies the network engine with the get_feed_info request's two parse strategies, request bean
 * to parameters and response to domain bean, plus its fixed path.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

/**
 * 获取feed的信息
 */
public final class GetFeedInfoDomainBeanHelper implements IDomainBeanHelper {

    @Override
    public IParseNetRequestBeanToDataDictionary getParseNetRequestBeanToDDStrategyObject() {
        // Each call builds a fresh strategy object, so no state is shared between requests.
        return new GetFeedInfoParseDomainBeanToDD();
    }

    @Override
    public IParseNetResponseDataToNetRespondBean getParseNetResponseDataToNetRespondBeanStrategyObject() {
        return new GetFeedInfoParseNetResponseToDomainBean();
    }

    @Override
    public String getSpecialPath(Object netRequestDomainBean) {
        // The request bean is ignored, so every request uses the same path.
        return "get_feed_info";
    }

}

package com.beldelin.sns.channel.facebookCenter.engine_helper;

import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.INetRespondRawEntityDataUnpack;

import java.nio.charset.Charset;

/**
 * 服务器响应的原始数据(byte[])解包成 UTF-8 字符串, 没有数据时返回空.
 */
public class NetRespondEntityDataUnpackForFacebookCenter implements INetRespondRawEntityDataUnpack {

    @Override
    public Object unpackNetRespondRawEntityData(Object rawData) {
        if (!(rawData instanceof byte[]) || ((byte[]) rawData).length == 0) {
            return null;
        }
        return new String((byte[]) rawData, Charset.forName("UTF-8"));
    }
}

package com.beldelin.sns.core.channel;

/**
 * Data transfer interface - Application usage.
 * <p/>
 * It is convenient to use the interface to turn from one data structure bean
 * to another data structure bean.
 * */
public interface IRespondDataTransform extends IRespondDataTransformForJSON {
}

package com.beldelin.sns.core.channel;

import org.json.JSONObject;

/**
 * Data transform (JSON format).
 * <p/>
 * Respond data transform JSONObject.e.g: 转JSON以体现对象的内部属性，以便在外部看见.
 * 
 * */
public interface IRespondDataTransformForJSON {
	JSONObject toJSON();
}

/*
 * Checks a server reply and turns a failed reply into an error bean. testServerRespondDataError
 * parses the text as a JSON object and asks isResponseDateValidate whether its retcode equals the
 * success code. On a mismatch it builds the bean from retmsg and retcode. Text that does not parse
 * as a JSON object gives the protocol-mismatch code instead. A null result tells the caller the
 * reply passed.
 */
package com.beldelin.sns.channel.facebookCenter.engine_helper;

import com.beldelin.sns.channel.facebookCenter.FacebookCenterErrorCodeEnum;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorCodeEnum;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器响应数据基本验证<p>
 * <ul>
 * <li>1. 服务器错误(异常)<p>
 * <li>2. 数据交换协议格式不匹配<p>
 * </ul>
 */
public final class ServerRespondDataTestForFacebookCenter implements IServerResponseDataValidityTest {
    private final String TAG = getClass().getSimpleName();


    @Override
    public BeldelinSNSErrorBean testServerRespondDataError(Object netUnpackedData) {

        // The caller must pass a String; any other type throws ClassCastException, which is not
        // caught here.
        String netUnpackedDataOfString = (String) netUnpackedData;
        BeldelinSNSErrorBean errorBean = null;

        try {
            JSONObject resultData = new JSONObject(netUnpackedDataOfString);

            boolean isValidate = isResponseDateValidate(resultData);

            if (isValidate) {
                //验证通过
            } else { // 验证失败
                // Each missing field falls back on its own: a reply with retcode but no retmsg
                // keeps its code and gets the localized HTTP error text.
                String errorMessage = resultData.optString("retmsg",
                        BeldelinSnsLanguageConfigs.getString(StringEnum.HTTP_ERROR));
                int errorCode = resultData.optInt("retcode",
                        BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_Error.getCode());

                errorBean = new BeldelinSNSErrorBean(errorCode, errorMessage);
            }

        } catch (JSONException e) {

            DebugLog.e(TAG, e.getLocalizedMessage());
            // Malformed or non-object text is treated as a protocol mismatch, and the parser's
            // message goes only to the debug log.
            errorBean = new BeldelinSNSErrorBean(
                    BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode(),
                    BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getMessage()
            );
        }

        // Stays null when validation passed.
        return errorBean;
    }

    /**
     * 判断响应结果是否合法
     */
    private boolean isResponseDateValidate(JSONObject responseResult) throws JSONException {
        // A missing retcode is read as the NONE code, so such a reply passes only when NONE and
        // Success share the same code.
        return responseResult != null &&
                responseResult.optInt("retcode", BeldelinSNSErrorCodeEnum.kErrorCodeEnum_NONE.getCode()) == FacebookCenterErrorCodeEnum.Success.getCode();
    }

}

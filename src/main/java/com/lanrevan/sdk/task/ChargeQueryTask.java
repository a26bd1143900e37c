/*
 * Polls the payment server for the outcome of one charge and hands the result to the caller's
 * callback as a BlueMessage. run checks its inputs and picks an operator id. It then signs a
 * request built from the operator id, product id and transaction id, and posts it again while the
 * server reports pending or processing. Each exit path ends in DeviceHelper.deliverResult: early
 * on bad parameters, inside the loop on a final status or the last attempt, or after the outer
 * catch.
 */
package com.lanrevan.sdk.task;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrevan.core.pay.ResponseParser;
import com.lanrevan.data.DeviceInfo;
import com.lanrevan.data.ErrorCodes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.OperatorConstants;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.exception.SdkException;

import java.util.HashMap;
import java.util.Map;

class ChargeQueryTask implements Runnable {    
    private final String transactionId;
    private final String payType;
    private final IPayCallback callback;
    private final Activity activity;
    /**
     * Requested number of attempts; run clamps a local copy of it rather than using it directly.
     */
    private final int retries;
    ChargeQueryTask(IPayCallback callback, String transactionId, Activity activity, String payType, int retries){
        this.transactionId = transactionId;
        this.payType = payType;
        this.callback = callback;
        this.activity = activity;
        this.retries = retries;
    }

    public void run(){    	
        BlueMessage message = new BlueMessage();
        try{
        	String errorStr = "";        
            // payType is not part of this check, so a null payType fails later at the equals call
            // and ends in the outer catch's generic error.
            if ((callback == null) || (TextUtils.isEmpty(transactionId)) || (activity == null)){
            	message.setCode(ErrorCodes.ERROR);
                message.setDesc(errorStr+"parameter error");
                DeviceHelper.deliverResult(callback, activity, message);
                return;
            }
            // When bank charging is enabled it overrides the operator from Client, and a payType
            // of line or offline overrides both.
            int operatorId = 0;
            if (Client.m_BankChargeInfo.enabled)
                operatorId = OperatorConstants.BANK;
            else
                operatorId = Client.m_iOperatorId;
            DeviceHelper.showAlert(activity, "", "Loading");
            String payUrl = DeviceInfo.getPayUrl();
            String message2 = "";
            ResponseParser.ParsedResponse parsedRes = null;
            if (payType.equals("line"))
              operatorId = 19;
            if (payType.equals("offline"))
              operatorId = 25;

            Map<String, Object> args = new HashMap<String, Object>();
            args.put("operatorId", operatorId);
            args.put("t_id", transactionId);
            args.put("productid", Client.getProductId());
            args.put("v", 100036004);
            // The query string fixes the key order operatorId, productid, t_id whatever the
            // HashMap's iteration order is, and it is passed to the HTTP call together with args.
            message2 = (new StringBuilder("operatorId=")).append(args.get("operatorId").toString()).append("&productid=").append(args.get("productid").toString()).append("&t_id=").append(args.get("t_id")).toString();
            // The signature is the encryption of that query string with Client.getEncrypt()
            // appended, stored under encrypt next to the plain fields.
            args.put("encrypt", Encryptor.encrypt((new StringBuilder(String.valueOf(message2))).append(Client.getEncrypt()).toString()));
            int retries = this.retries;
            // Values 4 and 5 are kept, values above 6 become 6, and values of 3 or less become 3.
            if (retries > 3 && retries < 6)
                retries = retries;
            else if (retries > 6)
                retries = 6;
            else
                retries = 3;
            //the delay between two attempts starts at 2000ms             
            for(int i=2000;;){
            	int status = 0;
            	// Reset so that a pass whose request fails does not reuse the previous pass's
            	// response.
            	parsedRes = null;
            	retries--;
                try{
                	String httpRes = HttpClient2.fetchWithPermission(activity, payUrl, message2, args).getBody();                    
                	parsedRes = ResponseParser.parse(httpRes);
                	// If the status string does not parse as an int, the catch reads the same
                	// field with getInt and records the exception text as the description.
                	status = Integer.parseInt(parsedRes.getString("status"));
                }catch (Exception ex ){
                	status = parsedRes.getInt("status");
                	message.setDesc(ex.getMessage());
                }
                message.setCode(status);                    
                // A missing or unreadable price only replaces the description and leaves the
                // status code as set.
                try{
                	message.setPrice(parsedRes.getInt("price") + "");
                }catch(Exception ex){
                	message.setDesc(ex.getMessage());
                }
                                                
                //last retry
                if (retries == 0){
                	DeviceHelper.deliverResult(callback, activity, message);
                	return;
                }
                
                // Only pending and processing keep polling; any other status, success or failure,
                // is final and delivered at once.
                if (status == ErrorCodes.PENDING || status == ErrorCodes.PROCESSING) {
          			Thread.sleep(i++);
          			if (retries == 0){
          				message.setCode(ErrorCodes.PROCESSING);
          				DeviceHelper.deliverResult(callback, activity, message);
          				return;
          			}
          		} else {
          			DeviceHelper.deliverResult(callback, activity, message);
          			return;
          		}
            }
        }
        catch (Exception e){
            // An SdkException carries its own code and text; any other exception is reported as
            // ERROR with message table entry 45.
            if ((e instanceof SdkException)){
                message.setCode(((SdkException)e).getCode());
                message.setDesc(((SdkException)e).getMessage());
            }else{
                message.setCode(ErrorCodes.ERROR);
                message.setDesc(MessageTable.getMessage((byte)45));
            }
        }
        // Reached only through the catch, since every other path returns right after delivering.
        DeviceHelper.deliverResult(callback, activity, message);
    }
}

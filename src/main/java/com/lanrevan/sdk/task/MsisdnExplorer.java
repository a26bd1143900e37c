/*
 * Finds the device's msisdn in the background and reports it through a ResultCallback. run asks
 * DeviceHelper for the number tied to Client's IMSI. When none is known yet, it sends one explore
 * SMS to the DCB service number and waits before asking again. A found number is stored with
 * Client.setMsNum and reported as code 1, an SdkException is reported as code -1 with a null
 * value, and three empty answers hand over to DeviceHelper.requestPhoneNumber.
 */
package com.lanrevan.sdk.task;

import android.content.Context;

import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.sdk.exception.SdkException;
import com.lanrevan.sdk.log.Trace;

class MsisdnExplorer implements Runnable{	
	private final ResultCallback callback;	
	private final Context context;	
	MsisdnExplorer(ResultCallback callback, Context context){
		this.callback = callback;
		this.context = context;		
	}	
	public void run() {
		// polls for the msisdn up to three times, then asks the user for it
		int count = 3;
		// Keeps the explore SMS to a single send, on the first empty answer, even though the query
		// repeats.
		boolean exploreSmsSent = false;
        while (count > 0){
        	try{
                String msisdn = DeviceHelper.queryMsisdn(Client.m_iIMSI);                
                if (msisdn == null){
                	if (!exploreSmsSent){
                		Trace.i("now send a message to server to explore msisdn");
                		MessageSender.sendMessage(context,Client.m_DcbInfo.serviceNumber, ClientHelper.getExploreContent());
                		exploreSmsSent = true;
                	}
                	count --;
                	try {
						// Waits 10 s between queries, so three empty answers take about 30 s
						// before the fallback; an interruption is only logged and polling goes on.
						Thread.currentThread().sleep(1000*10);
					} catch (InterruptedException e) {						
						e.printStackTrace();
					}
                	continue;
                }
                Client.setMsNum(msisdn);
                callback.onComplete(1,msisdn);
                Trace.i("msisdn:"+msisdn);
        	}catch(SdkException exception){
        		exception.printStackTrace();
        		callback.onComplete(-1,null);
        		Trace.e("there is a error occured when explore the msisdn :" + exception.getMessage());
        	}
        	// Reached after a found number or an SdkException and ends the task; only empty
        	// answers skip it through continue.
        	return;
        }
        DeviceHelper.requestPhoneNumber(context, "", callback);
	}
}

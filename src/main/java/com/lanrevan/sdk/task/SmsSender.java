package com.lanrevan.sdk.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.Billing;
import com.lanrevan.data.Config;
import com.lanrevan.data.ErrorCodes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.exception.SdkException;
import com.lanrevan.sdk.log.Trace;

import java.lang.reflect.Method;

public class SmsSender {
	
	private static final String sentAction = "SENT_SMS_ACTION";
	private static String deliveredAction = "SMS_DELIVERED_ACTION";
	private static SmsResultReceiver receiver;
	
	static class SmsResultReceiver extends BroadcastReceiver {
		
		Billing billing;
		
		public SmsResultReceiver() {}
		
		public void setBilling(Billing billing) {
			this.billing = billing;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			switch ( getResultCode() ) {
				case Activity.RESULT_OK:
					if ( BlueManager.isSdkReady() && billing.getShowUI() ) {
						DeviceHelper.showAlert(billing.getActivity(), "", MessageTable.getMessage((byte) 11));
					}
					switch ( billing.getPayType() ) {
						case 3:
							Trace.i("order:"+billing.toString());
							if (billing.isFinalSms()) {
								Trace.i("send finish");
								billing.setTransactionId(billing.getOrderTID());
								billing.setGetResult(true);
								BlueManager.mExecuteCallback.onResult(2, 0, 0, billing);
							} else {
								BlueManager.mExecuteCallback.onResult(5, 0, 0, billing);
							}
							break;
						
						case 4:
							if ( billing.isFinalSms() ) {
								billing.setTransactionId(billing.getOrderTID());
								billing.setGetResult(true);
								BlueManager.mExecuteCallback.onResult(2, 0, 0, billing);
							} else {
								BlueManager.mExecuteCallback.onResult(2, 0, 0, billing);
							}
							break;
							
						default:
							BlueManager.mExecuteCallback.onResult(2, 0, 0, billing);
							break;
					}
					
					break;
					
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					if ( BlueManager.isSdkReady() ) {
						billing.desc = MessageTable.getMessage((byte) 15);
						BlueManager.mExecuteCallback.onResult(14, ErrorCodes.SMS_SEND_FAILED, 0, billing);
					}
					
				default:
					if ( BlueManager.isSdkReady() ) {
						billing.desc = MessageTable.getMessage((byte) 15);
						BlueManager.mExecuteCallback.onResult(14, ErrorCodes.SMS_SEND_FAILED, 0, billing);
					}
					break;
			}
			
			context.unregisterReceiver(receiver);
		}
	}
	
	public static void sendWithSimSlot(Context context, String dest, String smsContent, int simSlot) throws Exception {
		
		PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, packageIntent(context, sentAction), 0);
		PendingIntent deliveryIntent = PendingIntent.getBroadcast(context, 0, packageIntent(context, sentAction), 0);
		Class[] paramClass = new Class[] { String.class, String.class,
				String.class, PendingIntent.class, PendingIntent.class, int.class };
		switch ( simSlot ) {
			case 0:
				Class clazz = Class.forName("com.mediatek.telephony.SmsManagerEx");
				
				Method m = clazz.getMethod("getDefault");
				m.setAccessible(true);
				Object smsManagerEx = m.invoke(clazz);
				Method mt = clazz.getMethod("sendTextMessage", paramClass);
				
				mt.invoke(smsManagerEx, dest, null, smsContent, sentIntent, deliveryIntent, DeviceHelper.simSlot);
				break;
			
			case 1:
				SmsManager smsManager = SmsManager.getDefault();
				Method method = smsManager.getClass().getDeclaredMethod("sendTextMessage", paramClass);
				method.invoke(smsManager, dest, null, smsContent, sentIntent, deliveryIntent, DeviceHelper.simSlot);
				break;
				
			case 2:
				Class<?> clz = Class.forName("android.telephony.SmsManager");
				Class[] subscriberParamClass = new Class[] { String.class, String.class, String.class, PendingIntent.class, PendingIntent.class };
				Method me = clz.getDeclaredMethod("getSmsManagerForSubscriber", long.class);
				me.setAccessible(true);
				Object subscriberSmsManager = me.invoke(clz, DeviceHelper.simSlot);
				Method sendMethod = subscriberSmsManager.getClass().getDeclaredMethod("sendTextMessage", subscriberParamClass);
				sendMethod.invoke(subscriberSmsManager, dest, null, smsContent, sentIntent, deliveryIntent);
		}
	}
	
	private static Intent packageIntent(Context context, String action) {
		return new Intent(action).setPackage(context.getPackageName());
	}
		
	private static void registerReceiver(Billing billing, Context activity) {
		
		if (receiver == null) {
			receiver = new SmsResultReceiver();
		}
		receiver.setBilling(billing);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(sentAction);
		filter.addAction(deliveredAction);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}
	
	private static boolean sendSms(Context context, Billing billing, String dest, String smsContent, PendingIntent sentIntent) throws SdkException {
		
		PendingIntent deliveryIntent = PendingIntent.getBroadcast(context, 10086, packageIntent(context, deliveredAction), PendingIntent.FLAG_UPDATE_CURRENT);
		
		try {
			if ( !DeviceHelper.isNoSimPhone() ) {
				try {
					Trace.i("dual sim send,dest:"+dest+" content:"+smsContent);
					sendWithSimSlot(context, dest, smsContent, Config.MOBILE_PHONE_TYPE);
				} catch (Exception e) {
					Trace.i("sigle sim send,dest:"+dest+" content:"+smsContent);
					SmsManager.getDefault().sendTextMessage(dest, null, smsContent, sentIntent, deliveryIntent);
				}
			} else {
				Trace.i("sigle sim send,dest:"+dest+" content:"+smsContent);
				SmsManager.getDefault().sendTextMessage(dest, null, smsContent, sentIntent, deliveryIntent);
			}
			
			if ( billing != null ) {
				BlueManager.mExecuteCallback.onResult(2, 0, 0, billing);
			}
			
			return true;
		} catch ( SecurityException se ) {
			throw new SdkException(ErrorCodes.GENERAL_ERROR, "please granted send sms permission then try again.");
		} catch ( Exception e ) {
			throw new SdkException(ErrorCodes.GENERAL_ERROR, e.getMessage());
		}
	}
	
	public static boolean sendSmsSafe(Context context, String dest, String smsContent) {
		
		try {
			sendSms(context, null, dest, smsContent, null);
			return true;
		} catch ( SdkException se ) {
			Trace.e(se.getMessage());
			return false;
		}
	}
	
	public static boolean pay(Billing billing, String preStr) throws SdkException {
		
		billing.desc = preStr;
		Trace.i("preStr:"+preStr);
		
		boolean result;
		if ( billing.getPayType() == 8 ) {
			Trace.i("PayByBank");
			String shortCode = Client.m_BankChargeInfo.channelCode;
			String prefix = billing.getSmsContent();
			String smsPrice = Client.CONTRY_CODE == 86  ? billing.getPrice() + "_" : "";
			result = sendToChannel(billing, shortCode, preStr, smsPrice, prefix);
		} else {
			result = payBySms(billing, preStr);
		}
		
		return result;
	}
	
	@SuppressLint("NewApi")
	private static boolean sendToChannel(Billing billing, String shortCode, String preStr,
			String smsPrice, String prefix) throws SdkException {
		
		if ( DeviceHelper.hasSmsPermission(billing.getActivity()) ) {
			
			Activity activity = billing.getActivity();
			PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, packageIntent(
					activity, sentAction), 0);
			registerReceiver(billing, activity);
			
			sendSms(activity, billing, shortCode, preStr + smsPrice + prefix, sentIntent);
		} else {
			throw new SdkException(ErrorCodes.GENERAL_ERROR, "please granted send sms permission then try again.");
		}
		
		return true;
	}

	public static boolean payBySms(Billing billing, String preStr) throws SdkException {

		return sendToChannel(billing, billing.getShorCode(), preStr, billing.getPricePre(), billing.getSmsContent());
	}
}

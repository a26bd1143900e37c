package com.lanrevan.interfaceClass;

/**
 * 支付页面JS桥 "entry" 的方法
 */
public interface IJSPay {
	String oneTwoCall();

	void payByAd();

	void payByBank();

	void payByBlueClient();

	void payByCashcard(String cardNo, String serialNo, String cashcardPublisher);

	void payByLine();

	void payBySms();

	String telkomsel();

	String getPrices4cashcard(String id);

	String truemoney();

	String unipin();

	String viettel();

	String happy();

	String indomog();

	String vinaphone();

	String vtc();

	String mobifone();

	String idr();

	void cancel();
}

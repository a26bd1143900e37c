package com.lanrevan.pay;

/**
 * SDK运行时的客户端配置
 */
public class Client {
	public static boolean IS_DEBUG = false;
	/**
	 * 国家区号: 62 印尼, 66 泰国, 84 越南, 86 中国, 0 按系统语言
	 */
	public static int CONTRY_CODE = 0;
	/**
	 * LINE支付完成后返回支付页面的地址
	 */
	public static String scheme = "lanrevan://pay.result";
	public static String m_iIMSI;
	public static int m_iOperatorId;
	public static BankChargeInfo m_BankChargeInfo = new BankChargeInfo();
	public static DcbInfo m_DcbInfo = new DcbInfo();
	public static String productId;
	static String promotionId;
	private static String msNum;
	private static final String ENCRYPT_KEY = "9b1d4f0a6c2e";

	public static class BankChargeInfo {
		public boolean enabled;
		public boolean bankOpen = true;
		public boolean extraBankOpen;
		public String channelCode = "4541";
	}

	public static class DcbInfo {
		public String serviceNumber = "4540";
	}

	public static String getProductId() {
		return productId;
	}

	public static String getPromotionId() {
		return promotionId;
	}

	public static String getEncrypt() {
		return ENCRYPT_KEY;
	}

	public static String phoneNum() {
		return msNum;
	}

	public static void setMsNum(String msisdn) {
		msNum = msisdn;
	}
}

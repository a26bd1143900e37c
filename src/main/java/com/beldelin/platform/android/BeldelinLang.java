package com.beldelin.platform.android;

/**
 * 平台界面的文案，按Beldelin.getLang()选择中文或英文。
 */
public class BeldelinLang {

	private final boolean cn;

	private BeldelinLang(boolean cn) {
		this.cn = cn;
	}

	public static BeldelinLang getInstance() {
		String lang = Beldelin.getLang();
		return new BeldelinLang("cn".equals(lang) || "zh-cn".equals(lang));
	}

	public String ok() {
		return cn ? "确定" : "OK";
	}

	public String cancel() {
		return cn ? "取消" : "Cancel";
	}

	public String loading() {
		return cn ? "加载中……" : "Loading...";
	}

	public String exitPaymentConfirmTitle() {
		return cn ? "确定退出支付吗？" : "Leave the payment?";
	}

	public String networkError() {
		return cn ? "网络错误，请稍后再试" : "Network error, please try again later";
	}

	public String payFailed() {
		return cn ? "支付未完成" : "Payment not completed";
	}

	public String updateDialogTitle() {
		return cn ? "版本更新" : "Update";
	}

	public String updateDialogMessage() {
		return cn ? "发现新版本，请重新启动游戏完成更新" : "A new version is available. Restart the game to update.";
	}

	public String updateConfirmText() {
		return cn ? "重新启动" : "Restart";
	}

	public String updateCancelText() {
		return cn ? "稍后" : "Later";
	}
}

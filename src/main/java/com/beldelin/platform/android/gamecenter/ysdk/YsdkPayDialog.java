/*
 * Runs a full-screen purchase dialog for the YSDK payment SDK. It shows the product, its price and
 * the account balance, then either spends the balance or recharges only the shortfall. The
 * dialog's main-thread handler drives a small state machine through the message codes 0 to 7. Two
 * kinds of task reach a pay server on ThreadPool: BalanceQueryTask fetches the balance and a
 * token, and FinishOrderTask spends them. After a successful recharge, RechargeListener starts a
 * short run of polling balance queries, and one that reports retcode 10 closes the order.
 * Subclasses supply the request bundle through getParam, and results reach the caller through
 * PurchaseDialogListener.onComplete.
 */
package com.beldelin.platform.android.gamecenter.ysdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.common.ThreadPool;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

import org.json.JSONObject;

/**
 * Codes passed to listener.onComplete: 0 on success, 1 on a missing context, 2 on cancel or an
 * expired login, and -1 on bad constructor arguments.
 */
public abstract class YsdkPayDialog extends Dialog {

	private TextView title;
	private TextView balanceText;
	private TextView payButton;

	private String productName;
	/**
	 * Empty until a balance query succeeds, and cleared again when each query starts; the pay step
	 * and FinishOrderTask depend on it.
	 */
	String token;
	/**
	 * In the same units as price, hundredths of a yuan, because the screen shows both divided by
	 * 100. BalanceQueryTask fills it by converting the server's balance through ratio.
	 */
	int balance;
	int price;
	/**
	 * Converts between price units and server units: server amount = price * ratio / 100, and back
	 * as server * 100 / ratio.
	 */
	int ratio;

	Context mContext;
	Beldelin.PurchaseDialogListener listener;

	/**
	 * Message codes: 0 queries the balance, 1 handles the pay button, 2 shows a fresh balance, 3
	 * ends with success, and 4 to 7 are polling queries after a recharge.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {

		public final void handleMessage(Message msg) {
			BeldelinUtil.logd("beldelin.QQPayDialog", "msg.what:" + msg.what);
			if (msg.what == 0) {
				// Clearing the token first means a pay click during a query, or after a failed
				// one, asks the user to refresh rather than paying with stale data.
				token = "";
				BeldelinToastUtil.showProgressDialog(mContext, "", "正在查询余额，请稍后...");
				// Stage 0 marks a user or initial query. For example, price 600 with ratio 10
				// sends money 60.
				ThreadPool.INSTANCE.addTask(new BalanceQueryTask(YsdkPayDialog.this, price * ratio / 100, 0));
			} else if (msg.what == 1) {
				if (TextUtils.isEmpty(token)) {
					BeldelinToastUtil.showMessage(mContext, "获取余额失败，请刷新余额");
				} else {
					if (balance < price) {
						// The shortfall in server units. For example, price 600 and balance 200
						// with ratio 10 gives (600 - 200) * 10 / 100 = 40.
						int index = (price - balance) * ratio / 100;
						if (mContext == null) {
							dismiss();
							listener.onComplete(1, "系统错误");
							return;
						}
						Bundle param = getParam(index);
						BeldelinUtil.logd("beldelin.QQPayDialog", "doPay param:" + param);
						String zoneId = param.getString("zoneId");
						String saveValue = param.getString("saveValue");
						boolean isCanChange = param.getBoolean("isCanChange");
						byte[] resData = param.getByteArray("resData");

						// Recharges only the shortfall; the outcome arrives in RechargeListener,
						// which starts polling with message 4.
						YSDKApi.recharge(zoneId, saveValue, isCanChange, resData, "", new RechargeListener(YsdkPayDialog.this));

					} else {
						BeldelinToastUtil.showProgressDialog(mContext, "", "请稍后...");
						// The balance covers the price, so the whole price in server units is
						// spent directly.
						ThreadPool.INSTANCE.addTask(new FinishOrderTask(YsdkPayDialog.this, price * ratio / 100));
					}
				}
			} else if (msg.what == 2) {
				// A successful query ends any pending recharge polls, then schedules an automatic
				// re-query in five minutes. Each later success pushes that re-query back, because
				// code 0 is sent again.
				for (int i = 4; i < 8; i++) {
					removeMessages(i);
				}
				sendEmptyMessageDelayed(0, 300000L);

				// For example, a balance of 250 is shown as 2.5 元.
				balanceText.setText(balance / 100.0F + " 元");
				if (balance < price) {
					payButton.setText("支付 " + (price - balance) / 100.0F + " 元购买");
				} else
					payButton.setText("确认购买");
				BeldelinToastUtil.hideProgressDialog();

			} else if (msg.what == 3) {
				dismiss();
				listener.onComplete(0, "购买成功");
			} else if (msg.what > 3) {
				// The message code becomes the task's stage, so BalanceQueryTask can tell polling
				// queries from a user query.
				BeldelinToastUtil.showProgressDialog(mContext, "", "正在查询充值结果，请稍后...");
				ThreadPool.INSTANCE.addTask(new BalanceQueryTask(YsdkPayDialog.this, price * ratio / 100, msg.what));

				// Chains 4 to 5 to 6 to 7 at 5-second intervals, so a recharge produces at most
				// four queries unless one succeeds and code 2 removes the rest.
				if (msg.what < 7) {
					sendEmptyMessageDelayed(msg.what + 1, 5000L);
				}
			}
		}
	};

	public YsdkPayDialog(Context context, String productName, int price, int ratio, Beldelin.PurchaseDialogListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mContext = context;
		this.productName = productName;
		this.price = price;
		this.ratio = ratio;
		this.listener = listener;

		this.balance = 0;
	}

	/**
	 * Builds a solid background of the given color; a radius of zero or less leaves square
	 * corners.
	 */
	private static GradientDrawable setRadious(int radious, int color) {
		GradientDrawable grad = new GradientDrawable();
		grad.setColor(color);
		if (radious > 0) {
			grad.setCornerRadius(radious);
		}
		return grad;
	}

	/**
	 * Rounds to the nearest pixel. For example, 290 dip at density 2.75 gives 797.5 + 0.5, which
	 * truncates to 798.
	 */
	private int dip2px(int dip) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5F);
	}

	public void dismiss() {
		// Removes every pending handler code so that no refresh or polling query fires after the
		// dialog closes.
		for (int i = 0; i < 8; i++)
			this.handler.removeMessages(i);
		super.dismiss();
	}

	/**
	 * Must return a bundle for an amount in server units. BalanceQueryTask and FinishOrderTask
	 * post it to the server, and the pay step reads zoneId, saveValue, isCanChange and resData
	 * from it for the recharge.
	 */
	protected abstract Bundle getParam(int money);

	public void onBackPressed() {
		super.onBackPressed();
		BeldelinToastUtil.showMessage(getContext(), "取消购买");
		// Code 2 reports the cancel to the caller after the dialog has closed.
		this.listener.onComplete(2, "取消购买");
	}

	protected void onCreate(Bundle savedInstanceState) {
		// An empty product name or a non-positive price skips building the UI; the error is
		// reported 50 ms later and the dialog is closed.
		if (TextUtils.isEmpty(this.productName) || this.price <= 0) {
			this.handler.postDelayed(new Runnable() {
				public void run() {
					BeldelinToastUtil.showMessage(YsdkPayDialog.this.getContext(), "参数错误");
					YsdkPayDialog.this.listener.onComplete(-1, "参数错误");
					YsdkPayDialog.this.dismiss();
				}
			}, 50L);
		} else {
			super.onCreate(savedInstanceState);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			RelativeLayout layout = new RelativeLayout(getContext());
			layout.setGravity(Gravity.CENTER);
			layout.setBackgroundColor(Color.BLACK);

			// An alpha of 50 out of 255 lets the screen behind show through a light black dim.
			layout.getBackground().setAlpha(50);
			setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			layout.removeAllViews();

			LinearLayout window = new LinearLayout(getContext());
			window.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(dip2px(290), LinearLayout.LayoutParams.WRAP_CONTENT);

			window.setLayoutParams(lay);
			window.setPadding(dip2px(15), dip2px(15), dip2px(15), 0);
			window.setBackgroundDrawable(setRadious(dip2px(3), Color.WHITE));
			layout.addView(window);

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// One layout object is shared by every row and the pay button, so each gets full width
			// and the same 12 dip bottom gap.
			param.bottomMargin = dip2px(12);

			LinearLayout line = new LinearLayout(getContext());
			window.addView(line);
			line.setLayoutParams(param);

			line.setGravity(Gravity.CENTER);
			line.setOrientation(LinearLayout.HORIZONTAL);
			this.title = new TextView(getContext());
			this.title.setText("购买商品");
			this.title.setTextColor(Color.parseColor("#567ea8"));
			this.title.setTextSize(24.0F);
			line.addView(this.title);

			line = new LinearLayout(getContext());
			window.addView(line);
			line.setLayoutParams(param);
			line.setOrientation(LinearLayout.HORIZONTAL);
			TextView textView = new TextView(getContext());
			textView.setTextSize(18.0F);
			textView.setTextColor(Color.parseColor("#b8b8b8"));
			textView.setText("商品名称：");
			line.addView(textView);
			textView = new TextView(getContext());
			textView.setTextSize(18.0F);
			textView.setTextColor(Color.parseColor("#313131"));
			textView.setText(this.productName);
			line.addView(textView);

			line = new LinearLayout(getContext());
			window.addView(line);
			line.setLayoutParams(param);
			line.setOrientation(LinearLayout.HORIZONTAL);
			textView = new TextView(getContext());
			textView.setTextSize(18.0F);
			textView.setTextColor(Color.parseColor("#b8b8b8"));
			textView.setText("商品价格：");
			line.addView(textView);
			textView = new TextView(getContext());
			textView.setTextSize(18.0F);
			textView.setTextColor(Color.parseColor("#313131"));
			textView.setText(this.price / 100.0F + " 元");
			line.addView(textView);

			line = new LinearLayout(getContext());
			window.addView(line);
			line.setLayoutParams(param);
			line.setOrientation(LinearLayout.HORIZONTAL);
			textView = new TextView(getContext());
			textView.setTextSize(18.0F);
			textView.setTextColor(Color.parseColor("#b8b8b8"));
			textView.setText("账号余额：");
			line.addView(textView);
			this.balanceText = new TextView(getContext());
			this.balanceText.setTextSize(18.0F);
			this.balanceText.setTextColor(Color.parseColor("#313131"));

			this.balanceText.setWidth(dip2px(80));
			this.balanceText.setText("0 元");
			line.addView(this.balanceText);
			TextView refresh = new TextView(getContext());
			refresh.setTextSize(18.0F);
			refresh.setTextColor(Color.parseColor("#0000FF"));
			refresh.setText("刷新余额");
			refresh.setOnClickListener(new View.OnClickListener() {
				public final void onClick(View view) {
					// Locks the link for 3 seconds so repeated taps cannot queue many balance
					// queries.
					refresh.setClickable(false);
					refresh.setTextColor(Color.GRAY);
					YsdkPayDialog.this.handler.postDelayed(new Runnable() {
						public final void run() {
							refresh.setClickable(true);
							refresh.setTextColor(Color.parseColor("#0000FF"));
						}
					}, 3000L);

					YsdkPayDialog.this.handler.sendEmptyMessage(0);
				}
			});
			line.addView(refresh);

			this.payButton = new TextView(getContext());
			this.payButton.setLayoutParams(param);
			this.payButton.setGravity(Gravity.CENTER);
			this.payButton.setHeight(dip2px(42));
			this.payButton.setTextColor(Color.WHITE);
			this.payButton.setTextSize(22.0F);
			this.payButton.setBackgroundDrawable(setRadious(dip2px(2), Color.parseColor("#5d86b1")));
			this.payButton.setText("购买道具");
			this.payButton.setOnClickListener(new View.OnClickListener() {
				public final void onClick(View view) {
					// Locked for 3 seconds for the same reason, so one tap triggers one code-1
					// step.
					payButton.setClickable(false);
					payButton.setTextColor(Color.parseColor("#D9D9D9"));
					YsdkPayDialog.this.handler.postDelayed(new Runnable() {
						public final void run() {
							payButton.setClickable(true);
							payButton.setTextColor(Color.WHITE);
						}
					}, 3000L);

					YsdkPayDialog.this.handler.sendEmptyMessage(1);
				}
			});
			window.addView(this.payButton);

			// Starts the first balance query as soon as the dialog is built.
			this.handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Posts the getParam bundle to the balance endpoint and writes balance and token straight into
	 * the dialog. stage is 0 for user queries and 4 to 7 for polls.
	 */
	static final class BalanceQueryTask implements Runnable {
		private final int money;

		private final int stage;

		private YsdkPayDialog dialog;

		BalanceQueryTask(YsdkPayDialog dialog, int money, int stage) {
			this.dialog = dialog;
			this.money = money;
			this.stage = stage;
		}

		public final void run() {
			Bundle param = this.dialog.getParam(this.money);
			BeldelinUtil.logd("beldelin.QQPayDialog", ":qqGetBalance:" + param);
			try {
				String result = BeldelinUtil.openUrl(Beldelin.getPayInterfaceUrl("qq/getbalance.php"), "POST", param, "");
				JSONObject json = BeldelinUtil.parseJson(result);
				int retcode = json.getInt("retcode");
				JSONObject data = json.getJSONObject("data");

				if (retcode == 0) {
					// For example, a server balance of 25 with ratio 10 becomes 25 * 100 / 10 =
					// 250.
					this.dialog.balance = (data.getInt("balance") * 100 / this.dialog.ratio);
					this.dialog.token = data.getString("token");
					this.dialog.handler.sendEmptyMessage(2);
				} else if ((retcode == 10) && (this.stage > 0)) {
					this.dialog.balance = (data.getInt("balance") * 100 / this.dialog.ratio);
					this.dialog.token = data.getString("token");

					BeldelinToastUtil.showProgressDialog(this.dialog.mContext, "", "请稍后...");
					ThreadPool.INSTANCE.addTask(new FinishOrderTask(this.dialog, this.dialog.price * this.dialog.ratio / 100));
				} else if ((this.stage == 0) || (this.stage == 7)) {
					BeldelinToastUtil.hideProgressDialog();
					BeldelinToastUtil.showMessage(this.dialog.mContext, "查询失败，" + json.get("msg"));
				}

			} catch (Exception e) {
				if ((this.stage == 0) || (this.stage == 7)) {
					BeldelinToastUtil.hideProgressDialog();
					BeldelinToastUtil.showMessage(this.dialog.mContext, "查询失败，请稍后再试");
				}
			}
		}
	}

	/**
	 * Posts the getParam bundle and the current token to the order endpoint. Success goes through
	 * handler code 3, and retcode 4 logs the user out and closes the dialog.
	 */
	static final class FinishOrderTask implements Runnable {
		private final int money;

		private YsdkPayDialog dialog;

		FinishOrderTask(YsdkPayDialog dialog, int money) {
			this.dialog = dialog;
			this.money = money;
		}

		public final void run() {
			Bundle param = this.dialog.getParam(this.money);
			param.putString("token", this.dialog.token);
			BeldelinUtil.logd("beldelin.QQPayDialog", ":finishOrder:" + param);
			try {
				String result = BeldelinUtil.openUrl(Beldelin.getPayInterfaceUrl("qq/payinterfacev3.php"), "POST", param, "");
				JSONObject json = BeldelinUtil.parseJson(result);
				int retcode = json.getInt("retcode");
				if (retcode == 0) {
					BeldelinToastUtil.showMessage(this.dialog.mContext, "购买成功");
					this.dialog.handler.sendEmptyMessage(3);
				} else if (retcode == 4) {
					BeldelinToastUtil.showMessage(this.dialog.mContext, "登录信息失效，请重新登录");
					if (BeldelinProxy.getInstance().logoutListener != null) {
						BeldelinProxy.getInstance().logoutListener.onLogout("登录信息失效");
					}
					this.dialog.dismiss();
					this.dialog.listener.onComplete(2, "登录信息失效");
				} else {
					BeldelinToastUtil.showMessage(this.dialog.mContext, "购买失败，请稍后再试[" + json.get("retmsg") + "]");
				}
			} catch (Exception e) {
				BeldelinUtil.logd("beldelin.QQPayDialog", ":finishOrder error:" + e.getMessage());
				BeldelinToastUtil.showMessage(this.dialog.mContext, "购买失败，请稍后再试");
			}
			// Runs after every outcome, including exceptions, so the progress dialog from either
			// caller is always closed.
			BeldelinToastUtil.hideProgressDialog();
		}
	}

	/**
	 * Turns the YSDK recharge result into a toast or, on success, handler code 4, which starts the
	 * polling balance queries.
	 */
	static final class RechargeListener implements PayListener {
		private YsdkPayDialog dialog;

		RechargeListener(YsdkPayDialog dialog) {
			this.dialog = dialog;
		}

		public final void OnPayNotify(PayRet ret) {
			// A zero ret means the SDK call completed, and payState then tells success from cancel
			// or failure. Otherwise flag carries the error code.
			if (ret.ret == 0) {
				switch (ret.payState) {
					default:
						break;
					case 0:
						this.dialog.handler.sendEmptyMessage(4);
						break;
					case 1:
						BeldelinToastUtil.showMessage(this.dialog.mContext, "取消支付");
						break;
					case 2:
						BeldelinToastUtil.showMessage(this.dialog.mContext, "支付失败");
						break;
				}
			} else {
				switch (ret.flag) {
					default:
						BeldelinToastUtil.showMessage(this.dialog.mContext, "支付失败");
						break;
					case 4002:
						BeldelinToastUtil.showMessage(this.dialog.mContext, "支付失败");
						break;
					case 4001:
						BeldelinToastUtil.showMessage(this.dialog.mContext, "取消支付");
						break;
					// Flag -2 logs out of YSDK and tells any logout listener in the proxy, but
					// leaves the dialog open.
					case -2:
						BeldelinUtil.logd("beldelin.QQPayDialog", "UnipayPlugAPI UnipayNeedLogin");
						BeldelinToastUtil.hideProgressDialog();
						BeldelinToastUtil.showMessage(this.dialog.mContext, "登录态失效，请重新登录");
						YSDKApi.logout();
						if (BeldelinProxy.getInstance().logoutListener != null) {
							BeldelinProxy.getInstance().logoutListener.onLogout("登录态失效，请重新登录");
						}
						break;
				}
			}
		}
	}
}

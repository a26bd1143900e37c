/*
 * Hosts a web payment page in a WebView and connects it to the native payment SDK. onCreate reads
 * a serialized PayEntry from the launching intent. initViews then builds a query string from the
 * publisher list, price, item name and Client settings, loads the page, and starts a polling task
 * that counts down until onPageFinished sets pageLoaded. Page script calls JSPay methods under the
 * name "entry", and these start payments through the LanreVan instance using one shared
 * PayCallback. PayCallback shows a result dialog and forwards each result to the SDK's main
 * callback, which onCreate fetches.
 */
package com.lanrevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.ErrorCodes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayEntry;
import com.lanrevan.interfaceClass.IJSPay;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.pay.PublisherCode;
import com.lanrevan.sdk.task.DeviceHelper;
import com.lanrevan.sdk.log.Trace;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends Activity{
	Button			backButton;
	Button			completeButton;
	WebView			webView;
	TextView		errorView;
	/**
	 * Set once in onCreate from the intent extra "entry"; when it is null the activity finishes
	 * before any view is built, so the WebView and its bridge never exist.
	 */
	PayEntry		entry;
	DialogClick		dialogClick;
	/**
	 * Singleton payment client assigned in onCreate; every JSPay payment call goes through it.
	 */
	LanreVan			lanreVan;
	/**
	 * The callback passed to every payment and query call; it shows the result to the user and
	 * then forwards it to sdkCallback.
	 */
	IPayCallback	payCallback;
	/**
	 * sdk主回调
	 */
	private IPayCallback	sdkCallback;
	/**
	 * Time of the previous back press; it starts at 0, so the first press always lands outside the
	 * 2000 ms window.
	 */
	private long			lastBackTime;
	final static int	DEFAULT_CODE	= -1000;
	/**
	 * 轮寻间隔时间 毫秒
	 */
	int			pollIntervalMs	= 1000;
	/**
	 * 超时时间 毫秒
	 */
	int			timeoutMs		= 20000;
	/**
	 * Set true only by onPageFinished and reset to false by complete; pollTask stops rescheduling
	 * itself once it is true.
	 */
	boolean		pageLoaded		= false;
	/**
	 * A no-argument Handler binds to the Looper of the thread that creates the activity, which is
	 * the main thread, so pollTask runs there.
	 */
	Handler		handler			= new Handler();

	/**
	 * The incoming string already holds query pairs, so each pair added here starts with '&'. Only
	 * the item name is percent-encoded; the other values are appended as they are. bank is 1 when
	 * either bank flag in Client.m_BankChargeInfo is set. Example: "plen=1&p0=x", price 10, name
	 * "Gold Pack" gives "plen=1&p0=x&price=10&prop_name=Gold%20Pack&contry=..." followed by the
	 * bank and productId pairs.
	 */
	private String buildUrlParams(String url) {
		StringBuilder builder = new StringBuilder();
		builder.append(url);
		builder.append("&price=").append(entry.getPrice());
		builder.append("&prop_name=").append(uriEncode(entry.getPropsName()));
		builder.append("&contry=" + Client.CONTRY_CODE);
		builder.append("&bank=" + ((Client.m_BankChargeInfo.bankOpen || Client.m_BankChargeInfo.extraBankOpen) ? 1 : 0));
		builder.append("&productId=" + Client.getProductId());
		return builder.toString();
	}

	/**
	 * Each run while the page is unloaded subtracts 1000 from timeoutMs and reschedules itself.
	 * With the defaults of 20000 and 1000, the twenty-first run finds 0, restores 20000, hides the
	 * loading indicator and shows a timeout toast. Because the step is a fixed 1000 rather than
	 * pollIntervalMs, timeoutMs must stay a multiple of 1000 for the zero branch to be reached.
	 */
	Runnable	pollTask	= new Runnable() {
							
							@Override
							public void run() {
								try {
									if ((timeoutMs != 0) && !pageLoaded) {
										timeoutMs -= 1000;
										handler.postDelayed(this, pollIntervalMs);
									} else if ((timeoutMs == 0) && !pageLoaded) {
										timeoutMs = 20000;
										DeviceHelper.hideLoading();
										DeviceHelper.showToast(PaymentActivity.this, MessageTable.getMessage((byte) 20));
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
											}
										});
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						};

	/**
	 * Views are looked up by resource name, so the layout must define wb_content, tv_error,
	 * btn_back and btn_complete. JavaScript is enabled and JSPay is registered as "entry" before
	 * the page loads, so page script can call it from the start.
	 */
	private void initViews() {
		webView = (WebView) findViewById(DeviceHelper.getResourceId(this, "id", "wb_content"));
		errorView = (TextView) findViewById(DeviceHelper.getResourceId(this, "id", "tv_error"));
		webView.setBackgroundColor(Color.WHITE);
		backButton = (Button) findViewById(DeviceHelper.getResourceId(this, "id", "btn_back"));
		completeButton = (Button) findViewById(DeviceHelper.getResourceId(this, "id", "btn_complete"));
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JSPay(), "entry");
		// Publisher pairs form the start of the query because buildUrlParams prefixes every pair
		// it adds with '&'.
		String urlParams = buildUrlParams(buildPublisherParams());
		String url;
		// Client.IS_DEBUG chooses between the debug and release hosts; both receive the same query
		// string.
		if (Client.IS_DEBUG)
			url = "http://203.0.113.10:100/sdk_ui/index.php?" + urlParams;
		else
			url = "https://www.payment-host.example/msisdn/sdk_ui/index.php?" + urlParams;
		Trace.i("url :" + url);
		DeviceHelper.showAlert(this, "", MessageTable.getMessage((byte) 6));
		// Polling is posted before loadUrl so the timeout covers the whole load.
		handler.postDelayed(pollTask, pollIntervalMs);
		webView.loadUrl(url);
		webView.setWebChromeClient(new BlueWebChromeClient());
		webView.setWebViewClient(new BlueWebViewClient());
		// Returning true consumes every touch event on the button, so the view's own click
		// handling does not run for it.
		backButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_BUTTON_PRESS:
						break;
					default:
						break;
				}
				return true;
			}
		});
		// Consumes every touch in the same way as the back button listener.
		completeButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_BUTTON_PRESS:
						break;
					
					default:
						break;
				}
				return true;
			}
		});
	}

	/**
	 * Installing a chrome client lets the WebView handle page alert, confirm and before-unload
	 * dialogs. Each override returns the base class result.
	 */
	class BlueWebChromeClient extends WebChromeClient {
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

	}

	/**
	 * onPageFinished is the only place pageLoaded becomes true; setting it ends the poll, and the
	 * loading indicator is hidden here.
	 */
	class BlueWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			Trace.i("page load finished:" + url);
			DeviceHelper.hideLoading();
			pageLoaded = true;
			super.onPageFinished(view, url);
		}
	}

	/**
	 * Appends in array order and keeps duplicates.
	 */
	private void addPublishers(List<String> list, String[] publishers) {
		for (String publisher : publishers) {
			list.add(publisher);
		}
	}

	/**
	 * Chooses rows of PublisherCode.PUBLISHERS_CONTRY by Client.CONTRY_CODE: 62 takes row 2, 66
	 * row 0, 84 row 1, and 86 all three. Code 0 falls back on the device language: "id" gives row
	 * 2, "th" row 0, "vi-VN" row 1, and anything else all three. Any other code adds nothing and
	 * yields "plen=0". Two publishers a and b give "plen=2&p0=a&p1=b"; publisher values are not
	 * encoded.
	 */
	private String buildPublisherParams() {
		StringBuilder builder = new StringBuilder();
		List<String> publishers = new ArrayList<String>();
		if (Client.CONTRY_CODE == 62) {
			addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[2]);
		} else if (Client.CONTRY_CODE == 66) {
			addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[0]);
		} else if (Client.CONTRY_CODE == 84) {
			addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[1]);
		} else if (Client.CONTRY_CODE == 86) {
			addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[0]);
			addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[1]);
			addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[2]);
		} else if (Client.CONTRY_CODE == 0) {
			String language = DeviceHelper.getLanguageCode(PaymentActivity.this);
			Trace.i(language);
			if (language.equals("id")) {
				addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[2]);
			} else if (language.equals("th")) {
				addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[0]);
			} else if (language.equals("vi-VN")) {
				addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[1]);
			} else {
				addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[0]);
				addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[1]);
				addPublishers(publishers, PublisherCode.PUBLISHERS_CONTRY[2]);
			}
		}
		builder.append("plen=").append(publishers.size());
		for (int i = 0; i < publishers.size(); i++) {
			builder.append("&p" + i + "=").append(publishers.get(i));
		}
		return builder.toString();
	}

	private String uriEncode(String name) {
		return Uri.encode(name);
	}

	/**
	 * Has the public void (View) shape that a layout onClick handler needs; it only closes the
	 * page.
	 */
	public void backto(View v) {
		finish();
	}

	/**
	 * Reloads the page and restarts polling. timeoutMs is not reset here, so the countdown resumes
	 * from whatever budget the previous poll left.
	 */
	public void complete(View v) {
		DeviceHelper.showAlert(this, "", "");
		pageLoaded = false;
		webView.reload();
		handler.postDelayed(pollTask, pollIntervalMs);
	}

	/**
	 * Also hides the loading indicator, so it is cleared on every exit path, including onCreate's
	 * early finish when entry is null.
	 */
	@Override
	public void finish() {
		super.finish();
		DeviceHelper.hideLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			switch (requestCode) {
				default:
					break;
			}
		}
	}

	/**
	 * Exits only on a second press within 2000 ms of the previous one; otherwise it shows a toast.
	 * lastBackTime is updated on every press. Example: presses at 0 and 2500 ms both show the
	 * toast, and a third press at 3000 ms exits.
	 */
	@Override
	public void onBackPressed() {
		if ((System.currentTimeMillis() - lastBackTime) <= 2000) {
			finish();
			super.onBackPressed();
		} else {
			Toast.makeText(this, "back press again quit this page in 2 seconds ", Toast.LENGTH_SHORT).show();
		}
		lastBackTime = System.currentTimeMillis();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Trace.i("onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * requestWindowFeature has to run before setContentView for the title removal to take effect.
	 * sdkCallback is read before the entry null check, and views, the callback and the client are
	 * set up only when an entry exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		entry = (PayEntry) getIntent().getExtras().getSerializable("entry");
		sdkCallback = BlueManager.getPayCallback();
		if (entry == null) {
			finish();
		} else {
			getIntent().getExtras().clear();
			setContentView(DeviceHelper.getResourceId(this, "layout", "activity_pay_ui"));
			initViews();
			payCallback = new PayCallback();
			lanreVan = LanreVan.getInstance();
			// Paired with the false setting in onDestroy.
			LanreVan.setShowCardLoading(true);
		}
	}

	/**
	 * Removing pollTask stops a pending run from touching a destroyed activity. The webView null
	 * check covers the early-finish path, where initViews never ran.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(pollTask);
		if (webView != null) {
			webView.clearCache(true);
			webView.destroy();
		}
		LanreVan.setShowCardLoading(false);
		DeviceHelper.hideLoading();
	}

	/**
	 * Finishes the activity only for a view whose id is 10001 and ignores all other ids.
	 */
	class ClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == 10001) {
				PaymentActivity.this.finish();
			}
		}

	}

	/**
	 * Reacts only when the intent data, as a whole string, equals Client.scheme. It then queries
	 * the transaction for entry.transactionId, and the result arrives in payCallback like any
	 * payment result.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		if ((uri != null) && uri.toString().equals(Client.scheme)) {
			Trace.i(uri.toString());
			DeviceHelper.hideLoading();
			Trace.i(uri.toString());
			if (entry != null) {
				LanreVan.getInstance().queryTrans(this, payCallback, entry.transactionId, "line", 3);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Dismisses the result dialog and hides the loading indicator; PayCallback creates a new
	 * instance for each result it shows.
	 */
	class DialogClick implements DialogInterface.OnClickListener {
		int			resultCode;
		BlueMessage	message;

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			DeviceHelper.hideLoading();
		}

		public DialogClick(int code, BlueMessage msg) {
			resultCode = code;
			message = msg;
		}

	};

	/**
	 * Result code 1 uses title message 18, 2 uses 15, and 0 uses 25; any other code shows no
	 * dialog. The body is "code(N)", plus the NOTICE_CODE description when the code matches it.
	 * For code 1, a non-empty offline payment code is appended, e.g. "code(5)paymentcode:ABC".
	 */
	class PayCallback extends IPayCallback {
		private static final long serialVersionUID = 1L;

		@Override
		public void onFinished(int resultCode, BlueMessage message) {
			dialogClick = new DialogClick(resultCode, message);
			String cmessage = "code(" + message.getCode() + ")";
			if (message.getCode() == ErrorCodes.NOTICE_CODE) {
				cmessage += (" " + ErrorCodes.getDescription(ErrorCodes.NOTICE_CODE));
			}
			Trace.i("PaymentActivity:" + message.toString());
			if (resultCode == 1) {
				if (TextUtils.isEmpty(message.getOfflinePaymentCode())) {
					DeviceHelper.showConfirmDialog(PaymentActivity.this, MessageTable.getMessage((byte) 18), cmessage, 0, dialogClick);
				} else {
					if (!TextUtils.isEmpty(message.getOfflinePaymentCode())) {
						cmessage += ("paymentcode:" + message.getOfflinePaymentCode());
						DeviceHelper.showConfirmDialog(PaymentActivity.this, MessageTable.getMessage((byte) 18), cmessage, 0, dialogClick);
					}
				}
			} else if (resultCode == 2) {
				DeviceHelper.showConfirmDialog(PaymentActivity.this, MessageTable.getMessage((byte) 15), cmessage, 0, dialogClick);
			} else if (resultCode == 0) {
				DeviceHelper.showConfirmDialog(PaymentActivity.this, MessageTable.getMessage((byte) 25), cmessage, 0, dialogClick);
			}
			// Every result reaches the SDK's main callback, including codes that showed no dialog.
			sdkCallback.onFinished(resultCode, message);
		}
	}

	class JSPay implements IJSPay {

		/**
		 * Returns a fixed identifier string to the page. The other no-argument String methods
		 * below work the same way, each with its own constant.
		 */
		@JavascriptInterface
		@Override
		public String oneTwoCall() {
			return "12call";
		}

		@JavascriptInterface
		@Override
		public void payByAd() {
			// Price is passed as its string form, and the result arrives in payCallback.
			lanreVan.paybyAd(PaymentActivity.this, entry.getTransactionId(), entry.getCustomId(), entry.getPropsName(),
					entry.getCurrency(), String.valueOf(entry.getPrice()), true, payCallback);
		}

		@JavascriptInterface
		@Override
		public void payByBank() {
			// Asks for confirmation first. On the positive button it branches on country code: 66
			// calls payByBank when price is non-empty and otherwise toasts and returns; 62 calls
			// payByOffline when price is non-empty and otherwise toasts; 86 calls payByBank with
			// no price check. Any other code does nothing.
			DeviceHelper.showTwoButtonDialog(PaymentActivity.this, "Tips",
					MessageTable.getMessage((byte) 48), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if ((Client.CONTRY_CODE == 66) && !"".equals(entry.price)) {
								lanreVan.payByBank(PaymentActivity.this, entry.transactionId, entry.currency, entry.price,
										entry.propsName, true, payCallback);
							} else if ((Client.CONTRY_CODE == 66) && "".equals(entry.price)) {
								DeviceHelper.showToast(PaymentActivity.this, MessageTable.getMessage((byte) 35));
								return;
							}
							if ((Client.CONTRY_CODE == 62) && !"".equals(entry.price)) {
								lanreVan.payByOffline(PaymentActivity.this, entry.transactionId, entry.customId, entry.currency,
										entry.price, entry.propsName, true, payCallback);
							} else if ((Client.CONTRY_CODE == 62) && "".equals(entry.price)) {
								DeviceHelper.showToast(PaymentActivity.this, MessageTable.getMessage((byte) 35));
							} else if (Client.CONTRY_CODE == 86) {
								lanreVan.payByBank(PaymentActivity.this, entry.transactionId, entry.currency, entry.price,
										entry.propsName, true, payCallback);
							}
						}
					}, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		}

		@JavascriptInterface
		@Override
		public void payByBlueClient() {
			// Starts a custom action with its own data URI in a new task. The extra keys are
			// matched by name on the receiving side, so they must keep their spelling. When
			// startActivity throws because nothing handles the intent, a toast is shown on the UI
			// thread instead.
			if (entry != null) {
				try {
					Intent intent = new Intent();
					intent.setAction("BlueSDKPayByBlueClientAction");
					intent.setData(Uri.parse("blueclient://www.wallet.example"));
					intent.putExtra("amount", entry.getPrice());
					intent.putExtra("currency", entry.getCurrency());
					intent.putExtra("profuctid", entry.getProductId());
					intent.putExtra("promotionid", entry.getPromotionId());
					intent.putExtra("extransid", entry.getTransactionId());
					intent.putExtra("isFromSDK", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(PaymentActivity.this, "New funtion will be released soon！", Toast.LENGTH_LONG).show();
						}
					});
				}
			} else {
				DeviceHelper.showToast(PaymentActivity.this, MessageTable.getMessage((byte) 29));
			}
		}

		@JavascriptInterface
		@Override
		public void payByCashcard(String cardNo, String serialNo, String cashcardPublisher) {
			if (entry != null) {
				Trace.i("pulishers:" + cashcardPublisher);
				// Null, "" and the text "undefined" all count as empty. The payment goes ahead
				// when at least one of card number and serial number is present.
				boolean empityCardNo = TextUtils.isEmpty(cardNo) || cardNo.equals("undefined");
				boolean empitySerialNo = TextUtils.isEmpty(serialNo) || serialNo.equals("undefined");
				if (empityCardNo && empitySerialNo) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							DeviceHelper.showToast(PaymentActivity.this, "the card NO. can not be empty");
						}
					});
				} else {
					lanreVan.payByCashcard(PaymentActivity.this, entry.getCustomId(), entry.getTransactionId(),
							entry.getPropsName(), cashcardPublisher, cardNo, serialNo, payCallback);
				}
			} else {
				DeviceHelper.showToast(PaymentActivity.this, MessageTable.getMessage((byte) 29));
			}
		}

		@JavascriptInterface
		@Override
		public void payByLine() {
			// Shows the same confirmation pattern as payByBank. The second argument to payByLine
			// is passed as null.
			DeviceHelper.showTwoButtonDialog(PaymentActivity.this, "Tips", MessageTable.getMessage((byte) 48),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							lanreVan.payByLine(PaymentActivity.this, null, entry.transactionId, entry.propsName, entry.price,
									entry.currency,
									payCallback);
						}
					},
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		}

		@JavascriptInterface
		@Override
		public void payBySms() {
			// Checks entry before showing the confirmation; the SMS payment starts only from the
			// positive button.
			if (entry != null) {
				Trace.i("pay by sms");
				DeviceHelper.showTwoButtonDialog(PaymentActivity.this, "Tips",
						MessageTable.getMessage((byte) 48), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								lanreVan.paybySms(PaymentActivity.this, entry.getPropsName(), entry.getTransactionId(), entry.getCustomId(), payCallback);
							}
						}, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			} else {
				DeviceHelper.showToast(PaymentActivity.this, MessageTable.getMessage((byte) 29));
			}
		}

		@JavascriptInterface
		@Override
		public String telkomsel() {
			return "telkomsel";
		}

		@JavascriptInterface
		@Override
		public String getPrices4cashcard(String id) {
			return DeviceHelper.loadPricesFromRef(PaymentActivity.this, id);
		}

		@JavascriptInterface
		@Override
		public String truemoney() {
			return "truemoney";
		}

		@JavascriptInterface
		@Override
		public String unipin() {
			return "unipin";
		}

		@JavascriptInterface
		@Override
		public String viettel() {
			return "viettel";
		}

		@JavascriptInterface
		@Override
		public String happy() {
			return "happy";
		}

		@JavascriptInterface
		@Override
		public String indomog() {
			return "indomog";
		}

		@JavascriptInterface
		@Override
		public String vinaphone() {
			return "vinaphone";
		}

		@JavascriptInterface
		@Override
		public String vtc() {
			return "vtc";
		}

		@JavascriptInterface
		@Override
		public String mobifone() {
			return "mobifone";
		}

		@JavascriptInterface
		@Override
		public String idr() {
			return "IDR";
		}

		/**
		 * Acts only when sdkCallback exists. It builds a USER_CANCEL message and routes it through
		 * payCallback with code 2, so the user sees the code-2 dialog and the SDK callback
		 * receives the cancel.
		 */
		@Override
		@JavascriptInterface
		public void cancel() {
			if (sdkCallback != null) {
				BlueMessage cancelMsg = new BlueMessage();
				cancelMsg.setCode(ErrorCodes.USER_CANCEL);
				payCallback.onFinished(2, cancelMsg);
			}
		}

	}
}

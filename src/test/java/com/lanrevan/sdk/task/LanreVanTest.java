package com.lanrevan.sdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorCodes;
import com.lanrevan.data.PayEntry;
import com.lanrevan.data.TransactionRecord;
import com.lanrevan.interfaceClass.IJSPay;
import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.ui.PaymentActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.LanreVanPayServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LanreVanTest {
	private static final String IMSI = "520031234567890";
	/** PayStatusPoller waits this long before its first query */
	private static final long POLLER_FIRST_WAIT = 10000;
	private static final long MARGIN = 5000;

	private Application app;
	private Activity host;
	private Result sdk;

	static class Result extends IPayCallback implements ResultCallback {
		volatile int resultCode = -100;
		volatile BlueMessage message;
		volatile String value;

		@Override
		public void onFinished(int resultCode, BlueMessage message) {
			this.message = message;
			this.resultCode = resultCode;
		}

		@Override
		public void onComplete(int result, String value) {
			this.value = value;
			this.resultCode = result;
		}
	}

	@Before
	public void setUp() throws Exception {
		LanreVanPayServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.READ_PHONE_STATE);
		DeviceHelper.loadingDialog = null;
		host = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new Result();
		LanreVan.getInstance().pay(host, entry("T0"), sdk);
		Client.m_iIMSI = IMSI;
		Client.setMsNum(null);
	}

	private static void await(BooleanSupplier done, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private PayEntry entry(String tid) {
		PayEntry entry = new PayEntry();
		entry.transactionId = tid;
		entry.customId = "role42";
		entry.propsName = "Gold Pack";
		entry.price = "50";
		entry.currency = "THB";
		entry.productId = "P1";
		entry.promotionId = "PR1";
		return entry;
	}

	/** Opens the payment page the way LanreVan.pay does and returns its JS bridge "entry". */
	private IJSPay openPage(String tid) {
		LanreVan.getInstance().pay(host, entry(tid), sdk);
		Intent started = shadowOf(host).getNextStartedActivity();
		PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
		WebView web = page.findViewById(DeviceHelper.getResourceId(page, "id", "wb_content"));
		lastUrl = shadowOf(web).getLastLoadedUrl();
		return (IJSPay) shadowOf(web).getJavascriptInterface("entry");
	}

	private String lastUrl;

	/** Calls the bridge the way the WebView does: on its own JavaBridge thread, without a looper. */
	private static void onBridgeThread(Runnable call) throws InterruptedException {
		Thread bridge = new Thread(call, "JavaBridge");
		bridge.start();
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(int button) {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ShadowSmsManager.TextSmsParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void paymentPageShowsOrderAndBridgeResultReachesSdkCallback() {
		IJSPay js = openPage("T100");
		assertEquals("https://www.payment-host.example/msisdn/sdk_ui/index.php?plen=10&p0=12call&p1=truemoney&p2=happy"
				+ "&p3=viettel&p4=vinaphone&p5=vtc&p6=mobifone&p7=telkomsel&p8=unipin&p9=indomog"
				+ "&price=50&prop_name=Gold%20Pack&contry=0&bank=1&productId=P1", lastUrl);
		assertTrue(DeviceHelper.loadingDialog.isShowing());
		assertEquals("Loading...", DeviceHelper.messageView.getText().toString());
		assertEquals("5000:50,9000:90,15000:150", js.getPrices4cashcard("12call"));

		js.cancel();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Payment failed", shadowOf(dialog).getTitle().toString());
		assertEquals("code(" + ErrorCodes.USER_CANCEL + ")", shadowOf(dialog).getMessage().toString());
		assertEquals(2, sdk.resultCode);
		assertEquals(ErrorCodes.USER_CANCEL, sdk.message.getCode());
	}

	@Test
	public void paymentPageWithoutEntryFinishes() {
		Intent intent = new Intent(app, PaymentActivity.class).putExtra("entry", (Serializable) null);
		assertTrue(Robolectric.buildActivity(PaymentActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void emptyCardNumberIsRejected() throws Exception {
		IJSPay js = openPage("T110");
		onBridgeThread(() -> js.payByCashcard("undefined", "", "12call"));
		assertEquals("the card NO. can not be empty", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(sdk.message);
	}

	@Test
	public void missingWalletAppIsToldOnScreen() throws Exception {
		IJSPay js = openPage("T130");
		shadowOf(app).checkActivities(true);
		onBridgeThread(js::payByBlueClient);
		assertEquals("New funtion will be released soon！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlinePaymentShowsItsPaymentCode() throws Exception {
		Client.CONTRY_CODE = 62;
		try {
			IJSPay js = openPage("T140");
			LanreVanPayServer.pay("T140", "5000");
			js.payByBank();
			click(DialogInterface.BUTTON_POSITIVE);
			await(() -> sdk.message != null, MARGIN);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Payment successful", shadowOf(dialog).getTitle().toString());
			assertEquals("code(200)paymentcode:" + Math.abs("T140".hashCode()), shadowOf(dialog).getMessage().toString());
		} finally {
			Client.CONTRY_CODE = 0;
		}
	}

	// a query through the page's cash card payment: the order stays pending until paid
	@Test
	public void pendingCashcardIsQueriedAgainUntilPaid() throws Exception {
		IJSPay js = openPage("T120");
		js.payByCashcard("1234567890", "SN7788", "12call");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("1234567890") || item.msg.contains("SN7788"));
		}
		await(() -> LanreVanPayServer.queries("T120") >= 1, MARGIN);
		assertNull(sdk.message);
		LanreVanPayServer.pay("T120", "5000");
		await(() -> sdk.message != null, 3 * MARGIN);
		assertEquals(1, sdk.resultCode);
		assertEquals(ErrorCodes.SUCCESS, sdk.message.getCode());
		assertEquals("5000", sdk.message.getPrice());
		assertTrue(LanreVanPayServer.queries("T120") >= 2);
	}

	// SMS from the page's confirm dialog, sent result -> polling (the poller has its own tests below)
	@Test
	public void smsPaymentSendsToShortCodeAndStartsPolling() throws Exception {
		IJSPay js = openPage("T200");
		js.payBySms();
		click(DialogInterface.BUTTON_POSITIVE);
		ShadowSmsManager.TextSmsParams sms = lastSms();
		assertEquals(Client.m_DcbInfo.serviceNumber, sms.getDestinationAddress());
		assertEquals("JMTT 10_T200", sms.getText());

		sms.getSentIntent().send(app, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS sent, waiting for the payment result...", DeviceHelper.messageView.getText().toString());
	}

	@Test
	public void smsPermissionDeniedFailsWithoutSending() throws Exception {
		shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		LanreVan.getInstance().paybySms(host, "Gold Pack", "T210", "role42", sdk);
		await(() -> sdk.message != null, MARGIN);
		assertEquals(2, sdk.resultCode);
		assertEquals("please granted send sms permission then try again.", sdk.message.getDesc());
		assertNull(lastSms());
	}

	@Test
	public void smsSendFailedReportsFailure() throws Exception {
		Result result = new Result();
		LanreVan.getInstance().paybySms(host, "Gold Pack", "T220", "role42", result);
		lastSms().getSentIntent().send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		await(() -> result.message != null, MARGIN);
		assertEquals(2, result.resultCode);
		assertEquals(ErrorCodes.SMS_SEND_FAILED, result.message.getCode());
	}

	@Test
	public void queryTransDeliversCodeAndPriceOrParameterError() throws Exception {
		LanreVanPayServer.pay("T300", "3000");
		LanreVan.getInstance().queryTrans(host, sdk, "T300", "sms", 3);
		await(() -> sdk.message != null, MARGIN);
		assertEquals(1, sdk.resultCode);
		assertEquals(200, sdk.message.getCode());
		assertEquals("3000", sdk.message.getPrice());

		Result bad = new Result();
		LanreVan.getInstance().queryTrans(host, bad, "", "sms", 3);
		await(() -> bad.message != null, MARGIN);
		assertEquals(ErrorCodes.ERROR, bad.message.getCode());
	}

	@Test
	public void pollerReportsPaidWithAdjustedPrice() throws Exception {
		DeviceHelper.loadPriceAmounts(app, "SMS");
		Billing billing = new Billing(host, 3, "T400", "30", "4540", "30_", "T400", false, sdk);
		billing.setGetResult(true);
		LanreVanPayServer.pay("T400", "30");
		DeviceHelper.sendAsync(billing, "T400");
		await(() -> sdk.message != null, POLLER_FIRST_WAIT + MARGIN);
		assertEquals(ErrorCodes.PAY_PAYMENT, sdk.message.getCode());
		assertEquals("3000", sdk.message.getPrice());
	}

	@Test
	public void pollerReportsInvalidOrderAndTimeout() throws Exception {
		Result invalid = new Result();
		Result unknown = new Result();
		LanreVanPayServer.invalidate("T410");
		DeviceHelper.sendAsync(new Billing(host, 1, "T410", "10", "4540", "10_", "T410", false, invalid), "T410");
		DeviceHelper.sendAsync(new Billing(host, 1, "T411", "10", "4540", "10_", "T411", false, unknown), "T411", 1);
		await(() -> invalid.message != null && unknown.message != null,
				POLLER_FIRST_WAIT + DeviceHelper.priceAmounts[1] + MARGIN);
		assertEquals(ErrorCodes.INVALID_ORDER, invalid.message.getCode());
		assertEquals(2, invalid.resultCode);
		assertEquals(ErrorCodes.TIMEOUT, unknown.message.getCode());
		assertEquals(1, LanreVanPayServer.queries("T411"));
	}

	@Test
	public void exploreMsisdnAsksServerAfterSendingExploreSms() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		DeviceHelper.exploreMsisdn(host, sdk);
		assertEquals("network is invalid,please check your setting", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);

		Client.m_iIMSI = "";
		DeviceHelper.exploreMsisdn(host, sdk);
		assertEquals(-1, sdk.resultCode);

		Client.m_iIMSI = IMSI;
		Client.setMsNum("66811112222");
		DeviceHelper.exploreMsisdn(host, sdk);
		assertEquals("66811112222", sdk.value);

		Client.setMsNum(null);
		sdk.value = null;
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		DeviceHelper.exploreMsisdn(host, sdk);
		await(() -> lastSms() != null, MARGIN);
		assertEquals("MSISDN " + IMSI, lastSms().getText());
		LanreVanPayServer.receiveSms("66899990000", lastSms().getText());
		await(() -> sdk.value != null, POLLER_FIRST_WAIT + MARGIN);
		assertEquals(1, sdk.resultCode);
		assertEquals("66899990000", Client.phoneNum());
	}

	@Test
	public void phoneNumberInputRejectsEmptyAndTooLong() throws Exception {
		DeviceHelper.requestPhoneNumber(host, "", sdk);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("");
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("please input a real phone number", ShadowToast.getTextOfLatestToast());
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("asked again", dialog.isShowing());
		input = (EditText) shadowOf(dialog).getView();
		input.setText("1234567890123456");
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(-100, sdk.resultCode);
		assertTrue("asked again", ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, sdk.resultCode);
	}

	@Test
	public void transactionsAreStoredLoadedAndDeleted() {
		Client.m_iIMSI = IMSI;
		assertTrue(DeviceHelper.reportTransaction(app, "order", 3));
		List records = DeviceHelper.loadTransactions(app);
		TransactionRecord record = (TransactionRecord) records.get(0);
		assertEquals(1, records.size());
		assertEquals(IMSI, record.imsi);
		assertEquals("3", record.payType);
		assertTrue(DeviceHelper.checkFormat(app, record.transactionId));
		assertNull(DeviceHelper.loadTransactions(app));
	}

	@Test
	public void pricesAndHelpers() throws Exception {
		assertEquals("1000:10,3000:30,5000:50", DeviceHelper.loadPricesFromRef(app, "default"));
		String[] amounts = DeviceHelper.loadPriceAmounts(app, "SMS");
		assertEquals("10", amounts[0]);
		assertEquals("5000", DeviceHelper.getPriceMap().get("50"));
		assertEquals("", DeviceHelper.loadPricesFromRef(app, "nothing"));

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"),
				new IvParameterSpec("zxcvbnmk09876543".getBytes()));
		String hex = DeviceHelper.toHex(cipher.doFinal("secret".getBytes()));
		assertEquals("secret", DeviceHelper.decrypt("1_" + hex, "0123456789abcdef"));

		RuntimeEnvironment.setQualifiers("in");
		assertEquals("id", DeviceHelper.getLanguageCode(app));
		RuntimeEnvironment.setQualifiers("vi");
		assertEquals("vi-VN", DeviceHelper.getLanguageCode(app));
		RuntimeEnvironment.setQualifiers("fr");
		assertEquals("en", DeviceHelper.getLanguageCode(app));

		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId(IMSI);
		assertEquals(IMSI, DeviceHelper.getImsi(app));
		shadowOf(tm).setReadPhoneStatePermission(false);
		assertEquals("0000000000", DeviceHelper.getImsi(app));
		shadowOf(tm).setReadPhoneStatePermission(true);

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
		assertEquals("wifi", DeviceHelper.getNetworkType2(app));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("unknow", DeviceHelper.getNetworkType2(app));
	}

	// the status query, the poller and the MSISDN query read the server's answers through HttpClient2:
	// a body is decoded whole, not per 1024-byte chunk
	@Test
	public void answerWithThaiTextIsReadWhole() throws Exception {
		StandInServer.register("echo.example", req -> req.param("text"));
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			text.append("ราคา");
		}
		Map params = new HashMap();
		params.put("text", text.toString());
		assertEquals(text.toString(), HttpClient2.fetch("http://echo.example/", params).getBody());
	}
}

package com.beldelin.platform.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import paychannel.PayChannel;
import standin.LanreVanPayServer;
import standin.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class BeldelinPlatformTest {

	/** A channel stub that records what the proxy hands it. */
	public static class RecordingStub extends BeldelinProxyStubImpl {
		static final List<String> calls = new CopyOnWriteArrayList<String>();

		@Override
		public void onCreate(Application application) {
			calls.add("onCreate");
		}

		@Override
		public void init(Activity activity, Beldelin.initCallback initCallback) {
			calls.add("init");
			super.init(activity, initCallback);
		}

		@Override
		public void onStart(Activity activity) {
			calls.add("onStart");
		}

		@Override
		public void onStop(Activity activity) {
			calls.add("onStop");
		}

		@Override
		public void onPause(Activity activity) {
			calls.add("onPause");
		}

		@Override
		public void onResume(Activity activity) {
			calls.add("onResume");
		}

		@Override
		public void onRestart(Activity activity) {
			calls.add("onRestart");
		}

		@Override
		public void onDestroy(Activity activity) {
			calls.add("onDestroy");
		}

		@Override
		public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
			calls.add("onActivityResult:" + requestCode);
		}

		@Override
		public void onNewIntent(Activity activity, Intent intent) {
			calls.add("onNewIntent:" + intent.getAction());
		}
	}

	private Activity activity;
	private Bundle metaData;
	private final List<String> results = new CopyOnWriteArrayList<String>();

	@Before
	public void setUp() throws Exception {
		PlatformServer.start();
		PlatformServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		metaData.putString("Beldelin.proxyStubImpl", BeldelinProxyStubImpl.class.getName());
		for (Class<?> c : Arrays.asList(BeldelinProxy.class, BeldelinOrderListUtil.class)) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Beldelin.logout(app);
		AccessToken.setCurrentAccessToken(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		PayChannel.setPaid("googlePlay", false);
		PayChannel.setPaid("amazon", false);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(getMainLooper()).idle();
	}

	private BeldelinProxy initProxy() throws InterruptedException {
		BeldelinProxy proxy = BeldelinProxy.getInstance();
		proxy.init(activity, new Beldelin.initCallback() {
			public void onComplete(int code, Object msg) {
				results.add("init:" + code);
			}
		});
		await(() -> results.contains("init:0"));
		results.clear();
		return proxy;
	}

	private BeldelinEntity login(boolean relogin) throws InterruptedException {
		final BeldelinEntity[] entity = new BeldelinEntity[1];
		final boolean[] done = new boolean[1];
		Beldelin.LoginListener listener = (code, msg, e) -> {
			entity[0] = e;
			results.add("login:" + code + ":" + msg);
			done[0] = true;
		};
		if (relogin) {
			BeldelinProxy.getInstance().reLogin(activity, listener);
		} else {
			BeldelinProxy.getInstance().doLogin(activity, listener);
		}
		await(() -> done[0]);
		return entity[0];
	}

	private BeldeLinPaymentDialog openPayment(BeldelinProxy proxy) {
		proxy.purchase(activity, "gem", 600, 10, "payload-7", (code, msg) -> results.add("purchase:" + code + ":" + msg));
		shadowOf(getMainLooper()).idle();
		return (BeldeLinPaymentDialog) ShadowDialog.getLatestDialog();
	}

	private static WebView webView(BeldeLinPaymentDialog dialog) {
		return (WebView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	private static BeldeLinPaymentDialog.PaymentJavaScriptInterface js(BeldeLinPaymentDialog dialog) {
		return (BeldeLinPaymentDialog.PaymentJavaScriptInterface) shadowOf(webView(dialog)).getJavascriptInterface("js2java");
	}

	@Test
	public void proxyCreatesTheNamedStubAndHandsOnInitAndLifecycle() throws Exception {
		RecordingStub.calls.clear();
		metaData.putString("Beldelin.proxyStubImpl", RecordingStub.class.getName());
		BeldelinProxy proxy = initProxy();
		proxy.onStart(activity);
		proxy.onResume(activity);
		proxy.onPause(activity);
		proxy.onStop(activity);
		proxy.onRestart(activity);
		proxy.onActivityResult(activity, 7, Activity.RESULT_OK, null);
		proxy.onNewIntent(activity, new Intent("wakeup"));
		proxy.onDestroy(activity);
		assertEquals(Arrays.asList("onCreate", "init", "onStart", "onResume", "onPause", "onStop", "onRestart",
				"onActivityResult:7", "onNewIntent:wakeup", "onDestroy"), RecordingStub.calls);
	}

	@Test
	public void loginAndReloginFillTheUser() throws Exception {
		BeldelinProxy proxy = initProxy();
		proxy.setLogoutListener(msg -> results.add("logout:" + msg));
		BeldelinEntity user = login(false);
		String uid = Beldelin.getUserId();
		assertEquals("login:0:ok", results.get(0));
		assertEquals(uid, user.getUserId());
		assertEquals("guest" + uid, Beldelin.getUname());
		assertTrue(Beldelin.getKLSSO().startsWith("sso-" + uid + "-"));
		assertEquals("person-" + uid, Beldelin.getKLPERSON());
		String sso = Beldelin.getKLSSO();

		results.clear();
		login(true);
		assertEquals(Arrays.asList("logout:success", "login:0:ok"), results);
		assertEquals(uid, Beldelin.getUserId());
		assertFalse(sso.equals(Beldelin.getKLSSO()));
	}

	@Test
	public void loginRefusedByThePlatformReachesTheGameWithItsMessage() throws Exception {
		metaData.putInt("Beldelin.productId", 0);
		initProxy();
		assertNull(login(false));
		assertEquals("login:1:unknown product", results.get(0));
		assertEquals("", Beldelin.getUserId());
		assertEquals("unknown product", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paymentDialogOpensThePayPageAndAnUnpaidChannelClosesIt() throws Exception {
		BeldelinProxy proxy = initProxy();
		login(false);
		results.clear();
		BeldeLinPaymentDialog dialog = openPayment(proxy);
		assertTrue(dialog.isShowing());
		String url = shadowOf(webView(dialog)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://platform.game.example/pay/index.php?uid=" + Beldelin.getUserId()));
		assertTrue(url, url.contains("&item=gem&price=600&rate=10&payload=payload-7"));
		String cookies = CookieManager.getInstance().getCookie("http://platform.game.example/");
		assertTrue(cookies, cookies.contains("WIDTH=") && cookies.contains("HEIGHT=") && cookies.contains("DENSITY="));

		js(dialog).beldelinGooglePlay("gem");
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("purchase:0:googlePlay unpaid"), results);
		assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidChannelFinishesTheOrderAndUnfinishedOrdersAreResent() throws Exception {
		BeldelinProxy proxy = initProxy();
		proxy.setPurchaseListener((code, orderId) -> results.add("paid:" + orderId));
		login(false);
		results.clear();
		PayChannel.setPaid("googlePlay", true);
		js(openPayment(proxy)).beldelinGooglePlayV3("gem");
		await(() -> results.size() == 2);
		String orderId = results.get(1).substring("paid:".length());
		JSONObject order = PlatformServer.order(orderId);
		assertEquals("googlePlay", order.getString("channel"));
		assertTrue(order.getBoolean("paid"));

		// paid while the platform refuses (logged out): kept, and re-sent after the next login
		PayChannel.setPaid("amazon", true);
		BeldeLinPaymentDialog dialog = openPayment(proxy);
		Beldelin.logout(activity);
		results.clear();
		js(dialog).beldelinAmazon("gem");
		await(() -> PlatformServer.received.get(PlatformServer.received.size() - 1).uri.getPath().endsWith("finish.php"));
		assertEquals(Arrays.asList("purchase:0:amazon paid"), results);
		login(false);
		results.clear();
		js(dialog).doUnFinishedPurchase("resent");
		await(() -> !results.isEmpty());
		assertEquals("amazon", PlatformServer.order(results.get(0).substring("paid:".length())).getString("channel"));
		assertEquals("resent", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backPressAsksToConfirmAndGoBackClosesOnlyAtThePayPage() throws Exception {
		BeldelinProxy proxy = initProxy();
		BeldeLinPaymentDialog dialog = openPayment(proxy);
		dialog.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave the payment?", shadowOf(confirm).getTitle());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		dialog.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("purchase:0:BeldelinDialog onBackPressed"), results);

		results.clear();
		dialog = openPayment(proxy);
		WebView web = webView(dialog);
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		web.loadUrl("http://platform.game.example/pay/channel.php");
		shadowOf(web).pushEntryToHistory("http://platform.game.example/pay/channel.php");
		js(dialog).goBack();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(dialog.isShowing());
		js(dialog).goBack();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("purchase:0:BeldelinDialog goBack"), results);
	}

	@Test
	public void lanreVanChannelPaysThroughTheLanreVanSdk() throws Exception {
		LanreVanPayServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
		BeldelinProxy proxy = initProxy();
		proxy.setPurchaseListener((code, orderId) -> results.add("paid:" + orderId));
		login(false);
		BeldeLinPaymentDialog dialog = openPayment(proxy);
		results.clear();
		js(dialog).beldelinLanreVan("12call", "1234567890", "5000", "LV-1", "S1", "cashcard");
		assertFalse(dialog.isShowing());
		await(() -> LanreVanPayServer.queries("LV-1") >= 1);
		assertTrue(results.isEmpty());
		LanreVanPayServer.pay("LV-1", "5000");
		await(() -> results.size() == 2);
		assertEquals(Arrays.asList("paid:LV-1", "purchase:0:lanreVan 1"), results);
	}

	@Test
	public void platformRequiringAnUpdateShowsThePromptAndConfirmRestarts() throws Exception {
		PlatformServer.setMinVersion(2);
		initProxy();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update", shadowOf(prompt).getTitle());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void updateDeclinedKeepsTheGameRunning() throws Exception {
		PlatformServer.setMinVersion(2);
		initProxy();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void singleChannelOrderCarriesThePartnersOrderId() throws Exception {
		initProxy();
		final BeldelinDataEntity[] data = new BeldelinDataEntity[1];
		Beldelin.GetOrderListener listener = (code, msg, entity) -> {
			data[0] = entity;
			results.add("order:" + code + ":" + msg);
		};
		Beldelin.getOrder("snail", listener);
		await(() -> !results.isEmpty());
		assertEquals("order:2:not logged in", results.get(0));

		login(false);
		results.clear();
		Beldelin.prepareSingleChannelPurchase(activity, "bill-9", (code, msg) -> results.add("dialog:" + code));
		Beldelin.getOrder("snail", listener);
		await(() -> !results.isEmpty());
		assertEquals("order:0:ok", results.get(0));
		JSONObject order = PlatformServer.order(new JSONObject(data[0].getData()).getString("order_id"));
		assertEquals("snail", order.getString("channel"));
		assertEquals("bill-9", order.getString("partners_order_id"));
		assertEquals(Beldelin.getUserId(), order.getString("uid"));
	}
}

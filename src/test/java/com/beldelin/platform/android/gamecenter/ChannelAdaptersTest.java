package com.beldelin.platform.android.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.gamecenter.qq.QQSdk;
import com.beldelin.platform.android.gamecenter.ysdk.BeldelinProxyStubImpl4ysdk;
import com.beldelin.platform.android.gamecenter.ysdk.YsdkPayDialog;
import com.duoku.platform.single.DKPlatform;
import com.snailgame.mobilesdk.SnailCommplatform;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import mu.omega.eu.ggplay.qjmu.UnityPlayerNativeActivity;
import standin.PlatformServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {

	private static final String PKG = "com.beldelin.platform.android.gamecenter.";

	private final List<String> events = new CopyOnWriteArrayList<String>();
	private Activity activity;
	private Bundle metaData;

	@Before
	public void setUp() throws Exception {
		PlatformServer.start();
		PlatformServer.reset();
		DKPlatform.paid = false;
		SnailCommplatform.paid = false;
		YSDKApi.paid = false;
		YSDKApi.wxInstalled = true;
		YSDKApi.logout();
		QQSdk.LOGIN_TYPE = 0;
		Field instance = BeldelinProxy.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Chooses the adapter by meta-data, as the manifest does, and hands the game's listeners to the proxy. */
	private BeldelinProxy proxy(String stub) {
		metaData.putString("Beldelin.proxyStubImpl", PKG + stub);
		BeldelinProxy proxy = BeldelinProxy.getInstance();
		proxy.setLogoutListener(msg -> events.add("logout " + msg));
		proxy.setPurchaseListener((code, orderId) -> events.add("purchase " + code + " " + orderId));
		return proxy;
	}

	private final Beldelin.initCallback init = new Beldelin.initCallback() {
		public void onComplete(int code, Object msg) {
			events.add("init " + code);
		}

		public void onNodialog() {
			events.add("init nodialog");
		}
	};

	private final Beldelin.ExitCallback exit = new Beldelin.ExitCallback() {
		public void onComplete() {
			events.add("exit");
		}

		public void onNodialog() {
			events.add("exit nodialog");
		}
	};

	private Beldelin.LoginListener login(final String name) {
		return (code, msg, entity) -> events.add(name + " " + code + (entity == null ? "" : " " + entity.getUname()));
	}

	private Beldelin.PurchaseDialogListener pay(final String name) {
		return (code, msg) -> events.add(name + " " + code + " " + msg);
	}

	/** Runs the main looper until the event (or an event starting so) came, or fails after 10 s. */
	private String await(String prefix) throws Exception {
		return await(() -> {
			for (String e : events) {
				if (e.startsWith(prefix)) {
					return e;
				}
			}
			return null;
		});
	}

	private <T> T await(Callable<T> found) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T t = found.call();
			if (t != null) {
				return t;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out, events " + events);
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JSONObject lastExt(String path) throws Exception {
		StandInServer.Request last = null;
		for (StandInServer.Request r : PlatformServer.received) {
			if (r.uri.getPath().endsWith(path)) {
				last = r;
			}
		}
		return new JSONObject(last.param("ext"));
	}

	@Test
	public void baidudanjiInitLoginPurchaseExitPause() throws Exception {
		metaData.putBoolean("Beldelin.baidudanji.showPause", true);
		BeldelinProxy proxy = proxy("baidudanji.BeldelinProxyStubImpl4baidudanji");
		proxy.init(activity, init);
		assertEquals("init 0", await("init"));

		proxy.doLogin(activity, login("login"));
		String login = await("login");
		assertTrue(login, login.startsWith("login 0 guest"));
		Robolectric.buildActivity(UnityPlayerNativeActivity.class).get().EnterGame("Aria", "12");

		DKPlatform.paid = true;
		proxy.purchase(activity, "gem", 600, 10, "cp-1", pay("dialog"));
		assertEquals("dialog 0 购买成功", await("dialog"));
		String orderId = await("purchase 0 ").substring("purchase 0 ".length());
		assertEquals("baidudanji", PlatformServer.order(orderId).getString("channel"));
		assertEquals("YOUR_APP_ID012", PlatformServer.order(orderId).getString("rid"));
		assertEquals("6.0", DKPlatform.lastProps.price);

		int shown = ShadowDialog.getShownDialogs().size();
		proxy.onPause(activity);
		proxy.onResume(activity);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		proxy.onPause(activity);
		Thread.sleep(1100);
		proxy.onResume(activity);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		click(DialogInterface.BUTTON_POSITIVE);

		proxy.exit(activity, exit);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("exit", await("exit"));
	}

	@Test
	public void baidudanjiInitCodeOtherThan5001LeavesInitOpen() throws Exception {
		metaData.putBoolean("Beldelin.baidudanji.sdkpay", true);
		proxy("baidudanji.BeldelinProxyStubImpl4baidudanji").init(activity, init);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(events.toString(), events.isEmpty());
	}

	@Test
	public void snailInitLoginPurchaseRelogin() throws Exception {
		metaData.putInt("Beldelin.snail.appId", 123);
		metaData.putString("Beldelin.snail.appKey", "snailkey");
		metaData.putBoolean("Beldelin.snail.isLandScape", true);
		BeldelinProxy proxy = proxy("snail.BeldelinProxyStubImpl4snail");
		proxy.init(activity, init);
		assertEquals("init nodialog", await("init"));
		assertEquals(1, SnailCommplatform.orientation);

		proxy.doLogin(activity, login("login"));
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("login 0 10001@snail", await("login"));
		JSONObject ext = lastExt("user/thirdlogin.php");
		String session = SnailCommplatform.getInstance().getSessionId();
		assertEquals(BeldelinUtil.md5("1234" + "10001" + session + "snailkey"), ext.getString("token"));

		SnailCommplatform.paid = true;
		proxy.purchase(activity, "gem", 600, 1, "cp-2", pay("dialog"));
		assertEquals("dialog 0 snail onPaymentCompleted", await("dialog"));
		String orderId = await("purchase 0 ").substring("purchase 0 ".length());
		assertEquals(orderId, SnailCommplatform.lastBuyInfo.serial);
		assertEquals("600", SnailCommplatform.lastBuyInfo.productId);

		proxy.reLogin(activity, login("relogin"));
		assertEquals("logout success", await("logout"));
		assertEquals(null, SnailCommplatform.getInstance().getLoginUin());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("relogin 0 10001@snail", await("relogin"));
		proxy.exit(activity, exit);
		assertEquals("exit nodialog", events.get(events.size() - 1));
	}

	@Test
	public void snailLoginCancelled() throws Exception {
		proxy("snail.BeldelinProxyStubImpl4snail").doLogin(activity, login("login"));
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("login -102", await("login"));
	}

	private BeldelinProxy ysdk() throws Exception {
		metaData.putString("Beldelin.qq.qqAppId", "1105");
		metaData.putString("Beldelin.qq.wxAppId", "wx1105");
		BeldelinProxy proxy = proxy("ysdk.BeldelinProxyStubImpl4ysdk");
		proxy.init(activity, init);
		assertEquals("init 0", await("init"));
		return proxy;
	}

	private UserLoginRet ret(int platform, int flag) {
		UserLoginRet ret = new UserLoginRet();
		ret.platform = platform;
		ret.flag = flag;
		return ret;
	}

	/** Opens the pay dialog and waits for its balance; answers the pay button. */
	private TextView payDialog(BeldelinProxy proxy, int price, int ratio) throws Exception {
		proxy.purchase(activity, "gem", price, ratio, "cp-3", pay("dialog"));
		return await(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof YsdkPayDialog) {
					TextView button = find(dialog.getWindow().getDecorView(), "确认购买");
					return button != null ? button : find(dialog.getWindow().getDecorView(), "元购买");
				}
			}
			return null;
		});
	}

	private static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void ysdkQqLoginAndPayFromBalance() throws Exception {
		BeldelinProxy proxy = ysdk();
		proxy.doLogin(activity, login("login"));
		assertEquals("login 0 QQ-openid-1@qq", await("login"));
		JSONObject ext = lastExt("user/thirdlogin.php");
		assertEquals("http://platform.game.example/msdk", ext.getString("msdkUrl"));
		assertEquals("1105", ext.getString("appid"));

		PlatformServer.setBalance("QQ-openid-1", 100);
		TextView button = payDialog(proxy, 600, 10);
		assertEquals("确认购买", button.getText().toString());
		button.performClick();
		assertEquals("dialog 0 购买成功", await("dialog"));
		assertEquals(40, PlatformServer.balance("QQ-openid-1"));

		proxy.reLogin(activity, login("relogin"));
		assertEquals("logout success", events.get(events.size() - 1));
		assertEquals("relogin 0 QQ-openid-1@qq", await("relogin"));
	}

	/** Whether a progress dialog with the message was shown, or (message null) one is still showing. */
	private static boolean progressShown(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && (message == null ? dialog.isShowing()
					: find(dialog.getWindow().getDecorView(), message) != null)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void ysdkLoginProgressIsShownAndEnds() throws Exception {
		BeldelinProxy proxy = ysdk();
		proxy.doLogin(activity, login("login"));
		await("login");
		assertTrue(progressShown("请稍后..."));
		proxy.reLogin(activity, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progressShown(null));

		QQSdk.LOGIN_TYPE = 1;
		YSDKApi.wxInstalled = false;
		proxy.doLogin(activity, login("wx"));
		assertEquals("wx 100", await("wx"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progressShown(null));
	}

	@Test
	public void ysdkQqLoginFlags() throws Exception {
		BeldelinProxyStubImpl4ysdk stub = (BeldelinProxyStubImpl4ysdk) ysdk().getStub();
		stub.doLogin(activity, login("login"));
		stub.OnLoginNotify(ret(2, 1001));
		stub.OnLoginNotify(ret(2, 1002));
		stub.doLogin(activity, login("again"));
		stub.OnLoginNotify(ret(2, 1004));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[init 0, login 101, again 100]", events.toString());
	}

	@Test
	public void ysdkWxRefreshTokenKeepsTheLoginGoing() throws Exception {
		QQSdk.LOGIN_TYPE = 1;
		BeldelinProxyStubImpl4ysdk stub = (BeldelinProxyStubImpl4ysdk) ysdk().getStub();
		stub.doLogin(activity, login("login"));
		stub.OnLoginNotify(ret(1, 2005));
		assertEquals("[init 0]", events.toString());
		assertEquals("login 0 WX-openid-1@wx", await("login"));
		assertEquals("wx1105", lastExt("user/thirdlogin.php").getString("appid"));
	}

	@Test
	public void ysdkWakeup() throws Exception {
		BeldelinProxyStubImpl4ysdk stub = (BeldelinProxyStubImpl4ysdk) ysdk().getStub();
		stub.doLogin(activity, login("login"));
		await("login");
		WakeupRet wakeup = new WakeupRet();
		wakeup.flag = 2005;
		stub.OnWakeupNotify(wakeup);
		assertEquals("login 0 QQ-openid-1@qq", events.get(events.size() - 1));
		wakeup.flag = 3001;
		stub.OnWakeupNotify(wakeup);
		assertEquals("logout 票据无效，请重新登录", events.get(events.size() - 1));
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		assertEquals(-1, record.flag);
	}

	@Test
	public void ysdkPayDialogBadParameters() throws Exception {
		ysdk().purchase(activity, "", 600, 10, "cp-4", pay("dialog"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("dialog -1 参数错误", await("dialog"));
		assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ysdkBalanceShortRecharges() throws Exception {
		BeldelinProxy proxy = ysdk();
		proxy.doLogin(activity, login("login"));
		await("login");
		PlatformServer.setBalance("QQ-openid-1", 20);
		TextView button = payDialog(proxy, 600, 10);
		assertEquals("支付 4.0 元购买", button.getText().toString());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("40", YSDKApi.lastRecharge);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(20, PlatformServer.balance("QQ-openid-1"));
	}

	@Test
	public void ysdkPayAfterLoginEndedLogsOut() throws Exception {
		BeldelinProxy proxy = ysdk();
		proxy.doLogin(activity, login("login"));
		await("login");
		PlatformServer.setBalance("QQ-openid-1", 100);
		TextView button = payDialog(proxy, 600, 10);
		PlatformServer.endLogin("QQ-openid-1");
		button.performClick();
		assertEquals("dialog 2 登录信息失效", await("dialog"));
		assertTrue(events.contains("logout 登录信息失效"));
		assertEquals(100, PlatformServer.balance("QQ-openid-1"));
	}

	@Test
	public void papaExitThroughLogout() throws Exception {
		BeldelinProxy proxy = proxy("papa.BeldelinProxyStubImpl4papa");
		proxy.exit(activity, exit);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(events.isEmpty());
		proxy.exit(activity, exit);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[exit]", events.toString());
	}
}

package com.beldelin.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManagerImpl;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.sns.R;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFBActivity;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatView;
import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.EngineHelperFactoryMethod;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;

import com.facebook.AccessToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.PlatformServer;
import standin.SnsApiStandIn;

/** Starts the stand-ins and the SNS SDK for a test; Robolectric keeps static state between tests, so it is cleared first. */
public final class SnsTestSupport {

	/** Records what a listener receives. */
	public static final class Result<V> implements IRespondBeanAsyncResponseListenerWithUIControl<V> {
		public volatile V success;
		public volatile BeldelinSNSErrorBean failure;
		public volatile boolean begun;
		public volatile boolean ended;

		@Override
		public void onSuccess(V respondDomainBean) {
			success = respondDomainBean;
		}

		@Override
		public void onFailure(BeldelinSNSErrorBean error) {
			failure = error;
		}

		@Override
		public void onBegin() {
			begun = true;
		}

		@Override
		public void onEnd() {
			ended = true;
		}

		public V awaitSuccess() {
			await(() -> success != null || failure != null);
			assertNull(failure == null ? null : failure.toString(), failure);
			return success;
		}

		public BeldelinSNSErrorBean awaitFailure() {
			await(() -> success != null || failure != null);
			assertNull(success);
			return failure;
		}
	}

	public static SnsApiStandIn server;
	public static Activity activity;

	private SnsTestSupport() {
	}

	/** Runs the main looper until the condition holds (background threads answer meanwhile). */
	public static void await(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static Activity initSdk() throws Exception {
		return initSdk(null);
	}

	/** Fresh stand-ins, an activity, and initSDK as the game calls it (with another Beldelin.lang when given). */
	public static Activity initSdk(String lang) throws Exception {
		start(lang);
		Result<String> init = new Result<String>();
		BeldelinSNS.getInstance.initSDK(activity, init);
		init.awaitSuccess();
		return activity;
	}

	/** Fresh stand-ins and an activity with the platform initialised, before initSDK. */
	public static Activity start(String lang) throws Exception {
		set(BeldelinSNS.getInstance, BeldelinSNS.class, "isInitialized", false);
		set(null, EngineHelperFactoryMethod.class, "engineHelper", null);
		set(null, BeldelinProxy.class, "instance", null);
		set(null, Beldelin.class, "user", null);
		set(null, FloatView.class, "windowManager", null);
		FloatView.float_button_state = FloatView.FLOAT_BUTTON_STATE.SHOW;
		AccessToken.setCurrentAccessToken(null);
		PlatformServer.reset();
		PlatformServer.start();
		server = SnsApiStandIn.start();
		if (lang != null) {
			BeldelinProxy.getInstance().getMetaData().putString("Beldelin.lang", lang);
		}
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Integer[] platformInit = new Integer[1];
		BeldelinProxy.getInstance().init(activity, new Beldelin.initCallback() {
			@Override
			public void onComplete(int code, Object msg) {
				platformInit[0] = code;
			}
		});
		await(() -> platformInit[0] != null);
		return activity;
	}

	/** A Facebook user (Facebook token present) logs in through the channel stub, which records the Facebook id. */
	public static void loginFacebookUser(String fbId, String name) {
		AccessToken.setCurrentAccessToken(new AccessToken("token-" + fbId, fbId));
		login();
		server.addPlayer(fbId, name);
	}

	/**
	 * Logs in through the channel stub as the game does: with Facebook when a token is there, else the stub opens the
	 * Facebook login screen, which the player cancels (the result handed on as the game activity does): a device guest.
	 */
	public static BeldelinEntity login() {
		final BeldelinEntity[] user = new BeldelinEntity[1];
		BeldelinProxy.getInstance().doLogin(activity, new Beldelin.LoginListener() {
			@Override
			public void onComplete(int code, String msg, BeldelinEntity entity) {
				assertNull(msg, entity == null ? msg : null);
				user[0] = entity;
			}
		});
		if (AccessToken.getCurrentAccessToken() == null) {
			ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(BeldelinFbFBActivity.class.getName(), screen.intent.getComponent().getClassName());
			BeldelinProxy.getInstance().onActivityResult(activity, screen.requestCode, Activity.RESULT_CANCELED, null);
		}
		await(() -> user[0] != null);
		return user[0];
	}

	/** The float button on the application's window manager, or null. */
	public static View floatButton() {
		WindowManagerImpl windowManager = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
			if (view.findViewById(R.id.beldelin_fb_float_menu_layout) != null) {
				return view;
			}
		}
		return null;
	}

	private static void set(Object target, Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}

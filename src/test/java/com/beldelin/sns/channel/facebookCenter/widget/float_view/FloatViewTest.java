package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldelin.sns.R;
import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterErrorCodeEnum;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbMessageCenterActivity;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterPositionEnum;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRequestBean;
import com.beldelin.sns.core.BeldelinSNS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {

	@Test
	public void menuHoldsTheLoginButtonsAndHideItemOpensClosesDragsAndItemsCallTheirMethod() throws Exception {
		Activity activity = SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");
		SnsTestSupport.server.addPlayer("fb2", "Bob");
		SnsTestSupport.server.sendRequest("fb2", "fb1", 1);

		show(activity).awaitSuccess();
		View floatView = SnsTestSupport.floatButton();
		ViewGroup menu = (ViewGroup) floatView.findViewById(R.id.beldelin_fb_float_menu_layout);
		ImageView present = (ImageView) floatView.findViewById(R.id.beldelin_fb_float_present_button);
		assertEquals(6, menu.getChildCount());
		assertEquals("Messages", title(menu, 0));
		assertEquals(BeldelinSnsLanguageConfigs.getString(StringEnum.HIDE_BUTTON_TITLE), title(menu, 5));
		assertEquals(View.GONE, menu.getVisibility());
		// get_no_read counted Bob's gift
		assertEquals(R.drawable.beldelin_fb_float_new_message, shadowOf(present.getBackground()).getCreatedFromResId());

		touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(floatView, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(View.VISIBLE, menu.getVisibility());

		menu.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BeldelinFbMessageCenterActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(R.drawable.beldelin_fb_float_message_center,
				shadowOf(((ViewGroup) menu.getChildAt(0)).getChildAt(0).getBackground()).getCreatedFromResId());

		touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(floatView, MotionEvent.ACTION_MOVE, 110, 210);
		touch(floatView, MotionEvent.ACTION_UP, 110, 210);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
		assertEquals(Gravity.LEFT | Gravity.TOP, params.gravity);
		assertEquals(100, params.x);
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void floatButtonIsRefusedToDeviceGuests() throws Exception {
		Activity activity = SnsTestSupport.initSdk();
		SnsTestSupport.login();

		SnsTestSupport.Result<String> show = show(activity);
		assertEquals(FacebookCenterErrorCodeEnum.SHOW_FLOAT_BUTTON_ERROR.getCode(), show.awaitFailure().getCode());
		assertNull(SnsTestSupport.floatButton());
	}

	private static SnsTestSupport.Result<String> show(Activity activity) {
		SnsTestSupport.Result<String> show = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.requestCommand(new FacebookCenterShowRequestBean(activity, FacebookCenterPositionEnum.LEFT_TOP), show);
		return show;
	}

	private static String title(ViewGroup menu, int index) {
		return ((TextView) ((ViewGroup) menu.getChildAt(index)).getChildAt(1)).getText().toString();
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

}

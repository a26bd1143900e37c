package com.beldelin.sns.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.LanguageRepository;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.hide.FacebookCenterHideRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterPositionEnum;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterShowRequestBean;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo.FacebookCenterUpdateRoleInfoRequestBean;
import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;
import com.beldelin.sns.core.channel.ChannelEnum;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorCodeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class BeldelinSNSTest {

	@Test
	public void initSdkReadsChannelParamsAndLoadsTheLanguagePackOfTheLanguage() throws Exception {
		SnsTestSupport.initSdk("ja");

		FacebookCenterSdkParams sdkParams = BeldelinSNS.getInstance.getSdkParams();
		assertEquals(ChannelEnum.facebookCenter, sdkParams.getSnsChannelEnum());
		assertEquals("1001", sdkParams.getProductId());
		assertEquals("facebook", BeldelinSNS.getInstance.getShareChannel());
		assertEquals("非表示", BeldelinSnsLanguageConfigs.getString(StringEnum.HIDE_BUTTON_TITLE));

		for (String lang : new String[] {"en", "kr", "th", "vn", "tr", "tw", "ru", "cn", "de", "ja", "fr", "pt", "it", "pl", "es"}) {
			Properties pack = new Properties();
			pack.load(new InputStreamReader(RuntimeEnvironment.getApplication().getResources()
					.openRawResource(LanguageRepository.getLanguageIdByLanguage(lang)), "utf-8"));
			for (StringEnum key : StringEnum.values()) {
				assertFalse(lang + " " + key, pack.getProperty(key.name(), "").isEmpty());
			}
		}
	}

	@Test
	public void secondInitIsRefused() throws Exception {
		Activity activity = SnsTestSupport.initSdk();

		SnsTestSupport.Result<String> again = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.initSDK(activity, again);
		BeldelinSNSErrorBean error = again.awaitFailure();
		assertEquals(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Init_Error.getCode(), error.getCode());
		assertEquals("不能重复调用 initSDK 方法.", error.getMsg());
	}

	@Test
	public void initWithoutProductIdFailsAndARetryWithItSucceeds() throws Exception {
		Activity activity = SnsTestSupport.start(null);
		Bundle metaData = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		metaData.remove("Beldelin.productId");
		SnsTestSupport.Result<String> first = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.initSDK(activity, first);
		assertEquals(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Init_Error.getCode(), first.awaitFailure().getCode());

		metaData.putInt("Beldelin.productId", 1001);
		SnsTestSupport.Result<String> retry = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.initSDK(activity, retry);
		retry.awaitSuccess();
		assertEquals("1001", BeldelinSNS.getInstance.getSdkParams().getProductId());
	}

	@Test
	public void commandsUpdateRoleInfoShowTheFloatButtonAtItsPlaceAndHideIt() throws Exception {
		Activity activity = SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");

		Map<BeldelinSNSRoleInfoEnum, String> roleInfo = new EnumMap<BeldelinSNSRoleInfoEnum, String>(BeldelinSNSRoleInfoEnum.class);
		roleInfo.put(BeldelinSNSRoleInfoEnum.ROLE_NAME, "Hero");
		roleInfo.put(BeldelinSNSRoleInfoEnum.ROLE_LEVEL, "12");
		SnsTestSupport.Result<String> update = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.requestCommand(new FacebookCenterUpdateRoleInfoRequestBean(roleInfo), update);
		update.awaitSuccess();
		assertEquals("Hero", BeldelinSNS.getInstance.getSdkParams().getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_NAME));
		assertEquals("12", BeldelinSNS.getInstance.getSdkParams().getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_LEVEL));

		SnsTestSupport.Result<String> show = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.requestCommand(new FacebookCenterShowRequestBean(activity, FacebookCenterPositionEnum.RIGHT_BOTTOM), show);
		show.awaitSuccess();
		assertTrue(show.begun && show.ended);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) SnsTestSupport.floatButton().getLayoutParams();
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, params.gravity);
		assertEquals(FacebookCenterPositionEnum.RIGHT_BOTTOM.getY(), params.y);

		SnsTestSupport.Result<String> hide = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.requestCommand(new FacebookCenterHideRequestBean(), hide);
		hide.awaitSuccess();
		assertNull(SnsTestSupport.floatButton());
	}

	@Test
	public void unknownRequestBeanIsAnError() throws Exception {
		SnsTestSupport.initSdk();

		SnsTestSupport.Result<String> result = new SnsTestSupport.Result<String>();
		BeldelinSNS.getInstance.requestCommand("not a command", result);
		BeldelinSNSErrorBean error = result.awaitFailure();
		assertEquals(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), error.getCode());
		assertTrue(error.getMsg(), error.getMsg().contains("PublisherHandleStrategy"));
		assertTrue(result.ended);
	}

}

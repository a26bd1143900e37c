package com.beldelin.sns.channel.facebookCenter;

import static org.junit.Assert.assertEquals;

import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.core.BeldelinSNS;
import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeldelinProxyStubImpl4facebookCenterTest {

	@Test
	public void loginRecordsTheFacebookIdOfFacebookUsersOnlyAndServerIdReachesTheSdkParams() throws Exception {
		SnsTestSupport.initSdk();
		FacebookCenterSdkParams sdkParams = BeldelinSNS.getInstance.getSdkParams();

		assertEquals("guest", SnsTestSupport.login().getUname().substring(0, 5));
		assertEquals("", sdkParams.getFacebookId());

		AccessToken.setCurrentAccessToken(new AccessToken("token-77", "fb77"));
		assertEquals("fb77@facebook", SnsTestSupport.login().getUname());
		assertEquals("fb77", sdkParams.getFacebookId());

		((BeldelinProxyStubImpl4facebookCenter) BeldelinProxy.getInstance().getStub()).setBeldelinServerId("s7");
		assertEquals("s7", sdkParams.getServerID());
	}
}

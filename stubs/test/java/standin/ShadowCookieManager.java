// Stand-in for the device's WebView CookieManager: as on a device, setCookie(url, null) sets nothing; every
// other cookie call is Robolectric's own cookie manager (renewed whenever Robolectric resets its own).
package standin;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CookieManager.class)
public class ShadowCookieManager extends org.robolectric.shadows.ShadowCookieManager {
	private static CookieManager robolectricCookieManager;
	private static CookieManager cookieManager;

	@Implementation
	protected static CookieManager getInstance() {
		CookieManager current = org.robolectric.shadows.ShadowCookieManager.getInstance();
		if (current != robolectricCookieManager) {
			robolectricCookieManager = current;
			cookieManager = new RoboCookieManager() {
				@Override
				public void setCookie(String url, String value) {
					if (value != null) {
						super.setCookie(url, value);
					}
				}
			};
		}
		return cookieManager;
	}
}

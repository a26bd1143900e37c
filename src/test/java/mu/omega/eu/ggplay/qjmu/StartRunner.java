package mu.omega.eu.ggplay.qjmu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;
import standin.SnsApiStandIn;

/** The start: launcher with the permissions granted, on to the game activity, then Unity's Login() through the Facebook login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

	@Test
	public void start() throws Exception {
		PlatformServer.start();
		SnsApiStandIn.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("launcher: " + launch.getComponent().getClassName());
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		System.out.println("started:  " + next.getComponent().getClassName());
		UnityPlayerNativeActivity game = Robolectric.buildActivity(UnityPlayerNativeActivity.class, next).setup().get();

		game.Login();
		System.out.println("started:  " + shadowOf(game).peekNextStartedActivityForResult().intent.getComponent().getClassName()
				+ ", answered as Facebook user start-fb-user");
		UnityPlayerNativeActivityTest.answerFacebookLogin(game, "start-fb-user");
		UnityPlayerNativeActivityTest.await(() -> !UnityPlayer.sentMessages.isEmpty());
		for (String[] message : UnityPlayer.sentMessages) {
			System.out.println("UnitySendMessage " + message[0] + "." + message[1] + "(" + message[2] + ")");
		}
		System.out.println("screen:   " + game.getClass().getSimpleName() + " showing "
				+ game.findViewById(android.R.id.content).getClass().getSimpleName() + " > "
				+ ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).getClass().getName()
				+ (ShadowToast.getLatestToast() == null ? "" : ", toast: " + ShadowToast.getTextOfLatestToast()));
		for (int i = 0; i < 250 && !UnityPlayerNativeActivityTest.floatShown(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		System.out.println("float button on screen: " + UnityPlayerNativeActivityTest.floatShown());
	}
}

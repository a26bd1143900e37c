package mu.omega.eu.ggplay.qjmu;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String[] ASKED = { RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, ACCESS_FINE_LOCATION };
	private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
	private static final int DENIED = PackageManager.PERMISSION_DENIED;

	private static void click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void allGrantedOpensTheGame() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void notGrantedAsksThroughTheDialogThenOpensTheGame() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(message().startsWith("เพื่อความปลอดภัยในไอดีและประสบการณ์"));
		click(DialogInterface.BUTTON_NEGATIVE);
		assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

		activity.onRequestPermissionsResult(1, ASKED, new int[] { GRANTED, GRANTED, GRANTED, GRANTED });
		assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deniedAsksAgain() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
		activity.onRequestPermissionsResult(1, ASKED, new int[] { GRANTED, GRANTED, DENIED, GRANTED });
		assertEquals("เพื่อความปลอดภัยในไอดีจำเป็นต้องอนุญาตสิทธิ์", message());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deniedForGoodLeadsToTheAppSettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onRequestPermissionsResult(1, ASKED, new int[] { DENIED, DENIED, DENIED, DENIED });
		assertEquals("ไปหน้ารายละเอียดแอพพลิเคชันคลิกอนุญาตสิทธิ์", message());
		click(DialogInterface.BUTTON_NEGATIVE);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		assertEquals("package:" + activity.getPackageName(), settings.getDataString());
	}
}

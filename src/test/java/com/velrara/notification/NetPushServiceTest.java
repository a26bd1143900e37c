package com.velrara.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.velrara.qmqj.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import standin.PushInfoServer;

@RunWith(RobolectricTestRunner.class)
public class NetPushServiceTest {
	private Application app;
	private NotificationManager nm;
	private ShadowNotificationManager notifications;

	static String at(long fromNowMs) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + fromNowMs));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long until = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < until);
			Thread.sleep(50);
		}
	}

	@Before
	public void setUp() throws Exception {
		PushInfoServer.start();
		NetPushService._serviceThread = null;
		NetPushService._lastMsgId = "0";
		NetPushService._mainClass = "";
		NetPushPlugin._Notificationlist.clear();
		app = RuntimeEnvironment.getApplication();
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications = shadowOf(nm);
		// tmsk_mainclass names the activity a net push notification opens; here the second main activity
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("tmsk_mainclass", MainActivity.class.getName());
	}

	@After
	public void stopTimers() {
		for (Timer timer : NetPushPlugin._timerlist.values()) {
			timer.cancel();
		}
		NetPushPlugin._timerlist.clear();
	}

	private NetPushService startService() {
		NetPushService.Open2(app);
		return Robolectric.buildService(NetPushService.class, shadowOf(app).getNextStartedService()).create().get();
	}

	@Test
	public void openSavesPushUrlAndServicePostsFetchedEntry() throws Exception {
		PushInfoServer.add("5", "Event", "Boss at 8", at(-10000), at(3600000), 1, 1);
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		NetPushService.Open(act, "http://cdn.game.example/qjmu/pushinfo.txt");
		Robolectric.buildService(NetPushService.class, shadowOf(app).getNextStartedService()).create();

		waitFor(() -> notifications.size() == 1);
		Notification n = notifications.getAllNotifications().get(0);
		assertEquals("Event", shadowOf(n).getContentTitle());
		assertEquals("Boss at 8", shadowOf(n).getContentText());
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("/qjmu/pushinfo.txt", PushInfoServer.requestedPaths.get(0));
		assertEquals("5", NetPushService._lastMsgId);
	}

	@Test
	public void entryPastItsEndIsDroppedAndCountIsHonoured() throws Exception {
		PushInfoServer.add("1", "Old", "gone", at(-7200000), at(-3600000), 60, -1);
		PushInfoServer.add("2", "Twice", "two", at(-10000), at(3600000), 1, 2);
		NetPushService service = startService();

		waitFor(() -> "2".equals(NetPushService._lastMsgId));
		assertFalse(NetPushPlugin._Notificationlist.containsKey("1"));
		waitFor(() -> !NetPushPlugin._Notificationlist.containsKey("2"));
		assertEquals(2, notifications.size());
		// the periodic refetch of the same config leaves the finished entry finished
		service.GetNetPushInfo();
		assertFalse(NetPushPlugin._Notificationlist.containsKey("2"));
	}

	@Test
	public void restartedServiceReloadsSavedListAndLastId() throws Exception {
		PushInfoServer.add("7", "Daily", "come back", at(-10000), at(3600000), 1, -1);
		startService();
		waitFor(() -> "7".equals(NetPushService._lastMsgId));

		// the process ends (timers and memory gone, files kept) and the server has nothing new
		stopTimers();
		NetPushPlugin._Notificationlist.clear();
		NetPushService._serviceThread = null;
		NetPushService._lastMsgId = "0";
		PushInfoServer.clear();
		nm.cancelAll();
		startService();

		assertEquals("7", NetPushService._lastMsgId);
		assertTrue(NetPushPlugin._Notificationlist.containsKey("7"));
		waitFor(() -> notifications.size() > 0);
		assertEquals("Daily", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle());
	}

	@Test
	public void savedEntryAfterAnExpiredOneIsReloaded() throws Exception {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(app.getFilesDir(), NetPushPlugin.notiFileName)));
		out.writeInt(2);
		for (String[] entry : new String[][] {{"1", at(-7200000), at(-3600000)}, {"3", at(-10000), at(3600000)}}) {
			NetNotification n = new NetNotification();
			n._msgId = entry[0];
			n._startTime = entry[1];
			n._endTime = entry[2];
			n._interval = 60000;
			n.writeTo(out);
		}
		out.close();
		startService();

		assertFalse(NetPushPlugin._Notificationlist.containsKey("1"));
		assertTrue(NetPushPlugin._Notificationlist.containsKey("3"));
	}
}

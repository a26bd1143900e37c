package com.velrara.notification;

import static com.velrara.notification.NetPushServiceTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velrara.qmqj.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
	private MainActivity activity;
	private AlarmManager alarmManager;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		LocalPushPlugin._notification = null;
		AlarmReceiver.mAppRunning = false;
		NetPushService._serviceThread = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		alarms = shadowOf(alarmManager);
		notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		LocalPushPlugin.Init(activity);
	}

	private Map<Long, ScheduledAlarm> alarmsByInterval() {
		Map<Long, ScheduledAlarm> byInterval = new HashMap<Long, ScheduledAlarm>();
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			byInterval.put(alarm.interval, alarm);
		}
		return byInterval;
	}

	private int resource(String name, String type) {
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}

	private void fire(PendingIntent operation) throws Exception {
		operation.send();
		ShadowLooper.idleMainLooper();
	}

	/** Waits until a second past the given end time ("yyyy-MM-dd HH:mm:ss"). */
	private static void waitPast(String end) throws Exception {
		long endMs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime();
		while (System.currentTimeMillis() <= endMs + 1000) {
			Thread.sleep(100);
		}
	}

	private static Calendar inOneDay() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		return c;
	}

	private static void callUserBack(String key, Calendar c) {
		LocalPushPlugin.SetCallUserBackPush(key, "Back", "We miss you", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	@Test
	public void pushesAreScheduledSavedPostedAndCancelled() throws Exception {
		LocalPushPlugin.SetPush("event", "Boss", "Fight at 8", at(-60000), at(86400000), 3600);
		LocalPushPlugin.SetDailyPush("daily", "Daily", "Sign in", 20, 0, 0, at(86400000L * 30));
		LocalPushPlugin.SetWeakPush("weekly", "Weekly", "Guild war", 3, 20, 0, 0, at(86400000L * 30));
		callUserBack("back", inOneDay());
		Calendar past = Calendar.getInstance();
		past.add(Calendar.HOUR, -1);
		callUserBack("past", past);

		Map<Long, ScheduledAlarm> byInterval = alarmsByInterval();
		assertEquals(4, alarms.getScheduledAlarms().size());
		assertTrue(byInterval.keySet().containsAll(java.util.Arrays.asList(0L, 3600000L, 86400000L, 604800000L)));
		Hashtable<String, TianMaNotification> saved = new Hashtable<String, TianMaNotification>();
		LocalPushNotification.loadEx(activity.getFilesDir(), saved);
		assertEquals(4, saved.size());
		assertNull(saved.get("past"));

		fire(byInterval.get(3600000L).operation);
		assertEquals(1, notifications.size());
		Notification n = notifications.getAllNotifications().get(0);
		TextView text = n.contentView.apply(activity, null).findViewById(resource("tianma_notification_text", "id"));
		assertEquals("Boss\nFight at 8", text.getText().toString());
		assertEquals(resource("tianma_notification_layout", "layout"), n.contentView.getLayoutId());
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		LocalPushPlugin.CancelAllPush();
		assertEquals(0, alarms.getScheduledAlarms().size());
		saved.clear();
		LocalPushNotification.loadEx(activity.getFilesDir(), saved);
		assertEquals(0, saved.size());
	}

	@Test
	public void alarmStaysQuietWhileFocusedForUnknownEntryAndPastItsEnd() throws Exception {
		String end = at(3000);
		LocalPushPlugin.SetPush("soon", "Soon", "ends", at(-60000), end, 1);
		PendingIntent operation = alarms.getNextScheduledAlarm().operation;

		LocalPushPlugin.onWindowFocusChanged(activity, true);
		fire(operation);
		assertEquals(0, notifications.size());
		LocalPushPlugin.onWindowFocusChanged(activity, false);

		Intent other = new Intent(shadowOf(operation).getSavedIntent()).putExtra("entry", "com.velrara.sdk.LogoActivity");
		activity.sendBroadcast(other);
		ShadowLooper.idleMainLooper();
		assertEquals(0, notifications.size());

		fire(operation);
		assertEquals(1, notifications.size());

		waitPast(end);
		fire(operation);
		assertEquals(1, notifications.size());
	}

	/** The zero-interval repeat at start, the repeat every span from start, the one-shot span from now. */
	private void assertSpanAndZeroAlarms(long startMs, long span, long later) {
		List<ScheduledAlarm> byTime = new ArrayList<ScheduledAlarm>(alarms.getScheduledAlarms());
		byTime.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
		assertEquals(3, byTime.size());
		assertEquals(startMs / 1000, byTime.get(0).triggerAtTime / 1000);
		assertEquals((startMs + span) / 1000, byTime.get(1).triggerAtTime / 1000);
		assertEquals(span, byTime.get(1).interval);
		assertTrue(byTime.get(2).triggerAtTime >= later);
	}

	@Test
	public void longAndZeroIntervalsKeepTheirTimesAfterReboot() throws Exception {
		long days60 = 60L * 86400000;
		String start = at(-60000);
		long startMs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime();
		long later = System.currentTimeMillis() + days60;
		LocalPushPlugin.SetPush("event", "Event", "Reward", start, at(days60 * 6), 60 * 86400);
		LocalPushPlugin._notification.scheduleLocal(60 * 86400, "later", "Later", "Come back", "");
		Thread zero = new Thread(() -> LocalPushPlugin.SetPush("once", "Once", "Now", start, at(days60), 0));
		zero.setDaemon(true);
		zero.start();
		zero.join(5000);
		assertFalse("SetPush with interval 0 hangs", zero.isAlive());
		assertSpanAndZeroAlarms(startMs, days60, later);

		// a reboot once the repeat has fired: alarms gone, its saved trigger time past
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarmManager.cancel(alarm.operation);
		}
		ShadowPendingIntent.reset();
		LocalPushPlugin._notification.mNotifications.get("event").triggerTime = startMs;
		ReflectionHelpers.callInstanceMethod(LocalPushPlugin._notification, "save");
		activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertSpanAndZeroAlarms(startMs, days60, later);
	}

	@Test
	public void rebootReschedulesSavedListAndOpensNetPushForCQ() throws Exception {
		LocalPushPlugin.SetPush("event", "Boss", "Fight at 8", at(-60000), at(86400000), 3600);
		String end = at(2000);
		LocalPushPlugin.SetPush("sale", "Flash sale", "ends soon", at(-60000), end, 1);
		Calendar back = inOneDay();
		callUserBack("back", back);
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarmManager.cancel(alarm.operation);
		}
		ShadowPendingIntent.reset(); // a reboot forgets the pending intents and their extras

		activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		Map<Long, ScheduledAlarm> byInterval = alarmsByInterval();
		assertEquals(3, byInterval.size());
		assertTrue(byInterval.get(3600000L).triggerAtTime > System.currentTimeMillis());
		assertEquals(back.getTimeInMillis() / 1000, byInterval.get(0L).triggerAtTime / 1000);
		// the rescheduled repeat keeps its end: past it, the alarm posts nothing
		waitPast(end);
		fire(byInterval.get(1000L).operation);
		assertEquals(0, notifications.size());
		assertNull(shadowOf(activity.getApplication()).getNextStartedService());

		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData
				.putString("TMSK_GAMENAME", "CQ");
		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		ShadowLooper.idleMainLooper();
		assertEquals(NetPushService.class.getName(),
				shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}

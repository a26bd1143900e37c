/*
 * Handles two kinds of broadcast. On boot or user-present, it reloads the notifications
 * LocalPushNotification saved to the files directory and passes them to scheduleLocal4Reboot to
 * set the alarms again. Any other intent is treated as a fired alarm whose extras carry the
 * message, description, entry class and package. That alarm is posted as a status-bar notification
 * only if all of these hold: mAppRunning is false, a repeating alarm's end time has not passed,
 * and the entry still appears among the saved notifications.
 */
package com.velrara.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.velrara.tool.TMUtils;

import java.util.Hashtable;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * LocalPushPlugin.onWindowFocusChanged sets this to the window's focus state; while it is
	 * true, every broadcast is ignored, including boot, so nothing is rescheduled or shown.
	 */
	public static boolean mAppRunning = false;
	public static final String ACTION = "android.intent.action.BOOT_COMPLETED";
	@Override
	public void onReceive(Context context, Intent intent) {

		if (mAppRunning) {

			return;
		}

		// Alarm intents built by LocalPushNotification carry a component and a category but no
		// action, so they always take the else branch.
		if (intent != null && context != null && intent.getAction() != null
				&& (intent.getAction().equals(ACTION)||intent.getAction().equals("android.intent.action.USER_PRESENT"))) {
			
			Hashtable<String,TianMaNotification> nots = new Hashtable<String,TianMaNotification>();
			// Alarms set with AlarmManager do not survive a reboot, so they are rebuilt from the
			// saved file; a missing or unreadable file leaves the table empty and nothing is
			// scheduled.
			LocalPushNotification.loadEx(context.getFilesDir(), nots);
			LocalPushNotification.scheduleLocal4Reboot(context, nots);
			try 
			{
				TMUtils.Log("TMSK_GAMENAME=" + TMUtils.GetAppMetaValue(context, "TMSK_GAMENAME"));
				if (TMUtils.GetAppMetaValue(context, "TMSK_GAMENAME").equals("CQ")) 
				{
					NetPushService.Open2(context);
				} 
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}else {
			
			Bundle bundle = intent.getExtras();	
			
			// Bundle.getInt returns 0 for an absent key, so an intent without a mode behaves as
			// one-shot (mode 0).
			int mode = bundle.getInt("mode");
			if (mode == 1) 
			{
				int nendY = bundle.getInt("endYear");
				int nendM = bundle.getInt("endMonth");
				int nendD = bundle.getInt("endDay");
				int nendh = bundle.getInt("endHour");
				int nendmi = bundle.getInt("endMinute");
				int nendse = bundle.getInt("endSecond");
				// An end limit exists only when every end field is set; a zero year, month or day
				// means no end. Example: an end one hour ago gives lend < lCur and this firing is
				// dropped without a notification.
				if (nendY > 0 && nendM > 0 && nendD > 0 && nendh >= 0 && nendmi >= 0 && nendse >= 0) 
				{
					long lCur = System.currentTimeMillis();
					long lend = LocalPushNotification.getMills(nendY, nendM, nendD, nendh, nendmi, nendse);
					if (lend < lCur) 
					{
						return;
					}
				}
			}	
			
			String message = bundle.getString("message");
			String desc = bundle.getString("desc");
			String entry = bundle.getString("entry");
			String pkgname = bundle.getString("package");
			// Entry names the activity class to launch and must match a saved notification, so it
			// is required along with the message.
			if (message == null || entry == null) {
				return;
			}
			// The file is re-read on every firing, so once cancelLocal or cancelAllLocals has
			// removed a key's entry, a firing for that entry shows nothing.
			if (!isScheduledEntry(context, entry)) {
				return;
			}

			final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent.setClassName(context, entry);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			launchIntent.putExtra("me_from", "tuisong");
			PendingIntent pendingintent = PendingIntent.getActivity(context, 0, launchIntent,0);

			int nIconId = 0;
			
			try {
				// getIdentifier returns 0 when no drawable of that name exists in the package, so
				// nIconId stays 0 then.
				nIconId = context.getResources().getIdentifier("ic_launcher", "drawable", pkgname);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Notification n = null;
			
			// The current time serves both as the post time and, truncated to int, as the
			// notification id, so separate posts normally get different ids and do not replace one
			// another.
			long nid = System.currentTimeMillis();
			
			// From Honeycomb on, the text goes into a custom layout found by name in the package;
			// if any lookup or view call throws, n becomes null and nothing is posted.
			if(Integer.valueOf(Build.VERSION.SDK)>=Build.VERSION_CODES.HONEYCOMB){
				
				n = new Notification();
				n.icon = nIconId;
				n.contentIntent = pendingintent;
				try {
					RemoteViews contentView = new RemoteViews(context.getPackageName(), context.getResources().getIdentifier("tianma_notification_layout", "layout", pkgname));
					contentView.setImageViewResource(context.getResources().getIdentifier("tianma_notification_icon", "id", pkgname), nIconId);
					// A non-null description is appended on a second line.
					contentView.setTextViewText(context.getResources().getIdentifier("tianma_notification_text", "id", pkgname), message+(desc != null ? "\n"+desc : ""));
					n.contentView = contentView;

				} catch (Exception e) {
					n = null;
				}
			}else{
				n = new Notification(nIconId,message, nid);
				n.setLatestEventInfo(context, message, desc, pendingintent);
			}

			if (n != null) {
				n.defaults |= Notification.DEFAULT_SOUND;
				n.defaults |= Notification.DEFAULT_LIGHTS;
				n.flags |= Notification.FLAG_AUTO_CANCEL;
				nm.notify((int)nid, n);
			}
		}
	}

	/**
	 * Returns true if any saved notification's entry equals the given class name; a missing or
	 * empty file yields false.
	 */
	private static boolean isScheduledEntry(Context context, String entry) {
		Hashtable<String,TianMaNotification> nots = new Hashtable<String,TianMaNotification>();
		LocalPushNotification.loadEx(context.getFilesDir(), nots);
		for (TianMaNotification noti : nots.values()) {
			if (entry.equals(noti.entry)) {
				return true;
			}
		}
		return false;
	}

}

/*
 * Static entry points that parse caller times and forward them to one shared
 * LocalPushNotification. Init or InitBySerivice must create it before any Set call. Daily and
 * weekly pushes become repeating alarms with fixed second intervals from fixed start dates.
 * onWindowFocusChanged keeps AlarmReceiver.mAppRunning equal to the window's focus, so alarms are
 * ignored while the app is in front.
 */
package com.velrara.notification;

import android.app.Activity;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LocalPushPlugin {

	public static LocalPushNotification _notification = null;
	/**
	 * Start date for weekly pushes; weekday is added to its day of month, and getMills normalizes
	 * any overflow.
	 */
	private static final String weekBase ="2015-3-1" ;
	public static void Init(Activity act)
	{
		// Only the first call creates the instance, so the first activity's class name remains the
		// launch entry.
		if(_notification == null)
		{
			_notification = new LocalPushNotification(act);
		}
	}
	//提供服务初始化
	public static void InitBySerivice(String clazName, Context ctx)
	{
		if(_notification == null)
		{
			_notification = new LocalPushNotification(clazName,ctx.getPackageName(),ctx.getFilesDir(),ctx);
		}
	}

	public static void CancelAllPush()
	{
		if(_notification!= null)
			_notification.cancelAllLocals();
	}
	/*
	* @param starttime 2013-12-25 12:10:10
	* @param overDate 2014-12-25 12:10:10
	* @param durtime  second
	* */
	public static void SetPush(String key,String title,String content,String starttime,String overDate,int durtime){

		// Text not matching this pattern throws ParseException; it is printed and nothing is
		// scheduled.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date st;
		try {
			st = bartDateFormat.parse(starttime);

			Calendar  stdate = Calendar.getInstance();
			stdate.setTime(st);

			Date dd = bartDateFormat.parse(overDate);

			Calendar  date = Calendar.getInstance();
			date.setTime(dd);

			// Calendar months are 0-based, so +1 gives the 1-based months that getMills expects.
			_notification.scheduleLocalRepeat(stdate.get(Calendar.YEAR), stdate.get(Calendar.MONTH)+1, stdate.get(Calendar.DAY_OF_MONTH),
					stdate.get(Calendar.HOUR_OF_DAY), stdate.get(Calendar.MINUTE), stdate.get(Calendar.SECOND), durtime,
					date.get(Calendar.YEAR),date.get(Calendar.MONTH)+1,date.get(Calendar.DAY_OF_MONTH),
					date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND), key, title, content, "");

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param hour 8
	 * @param minute 14
	 * @param second 5
	 * @param overDate 2014-12-25 12:10:10
	 * */
	public static void SetDailyPush(String key,String title,String content,int hour,int minute , int second,String overDate)
	{
		// Repeats every 86400 seconds at the given clock time from a fixed start date; the
		// catch-up loop in scheduleLocalRepeat moves it to the next such time from now.
		int durtime = 24*60*60;
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {

			Date dd = bartDateFormat.parse(overDate);

			Calendar  date = Calendar.getInstance();
			date.setTime(dd);
			_notification.scheduleLocalRepeat(2015, 3,16 , hour, minute, second, durtime,
					date.get(Calendar.YEAR),date.get(Calendar.MONTH)+1,date.get(Calendar.DAY_OF_MONTH),
					date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND), key, title, content, "");

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 周循环
	 */
	public static void SetWeakPush(String key,String title,String content,int weekday , int hour, int minute , int second,String overDate)
	{
		// Repeats every 604800 seconds (seven days); the start day is the base day plus weekday,
		// so the weekday that fires depends on the base date's own weekday.
		int durtime = 24*60*60*7;
		String[] temp = weekBase.split("-");
		int yea = Integer.parseInt(temp[0]);
		int mon = Integer.parseInt(temp[1]);
		int  day =Integer.parseInt(temp[2])+weekday;
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {

			Date dd = bartDateFormat.parse(overDate);

			Calendar  date = Calendar.getInstance();
			date.setTime(dd);
			_notification.scheduleLocalRepeat(yea, mon,day, hour, minute, second, durtime,
					date.get(Calendar.YEAR),date.get(Calendar.MONTH)+1,date.get(Calendar.DAY_OF_MONTH),
					date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND), key, title, content, "");

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**召回用户推送
	 */
	public static void SetCallUserBackPush(String key,String title,String content,int year,int month ,int day, int hour , int minute , int second){

		// One-shot with skipPast true, so a time already passed schedules nothing; userdata is
		// stored as an empty string.
		_notification.scheduleLocal(year,month,day,hour,minute,second,key,title,content,"",true);
	}

	/**
	 * Forwards the focus change to the activity, then sets mAppRunning to hasFocus.
	 */
	public static void onWindowFocusChanged(Activity activity,boolean hasFocus)
	{
		activity.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
			AlarmReceiver.mAppRunning = true;
		}
		else
		{
			AlarmReceiver.mAppRunning = false;
		}
	}
}

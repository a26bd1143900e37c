package com.velrara.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class LocalPushNotification {
    /**
     * Shared by save, load and loadEx; the file holds an int count followed by that many records
     * written by TianMaNotification.writeTo.
     */
    public  final static String notiFileName = "local_notification.dat";
	public static boolean mDebug = false;
	/**
	 * Static and reassigned by each constructor, so every instance builds its intents with the
	 * context of the most recently constructed one.
	 */
	private static Context myContext = null;
    private AlarmManager mAlarmManager = null;
    private String className = "";
    private String pkgName = "";
    private File filesDir = null;
	Hashtable<String,TianMaNotification> mNotifications = new Hashtable<String,TianMaNotification>(); 

    /**
     * The activity's class name becomes the entry that AlarmReceiver launches and looks for in the
     * saved file.
     */
    public LocalPushNotification(Activity activity)
    {
        className = activity.getClass().getName();
        pkgName = activity.getPackageName();
        filesDir = activity.getFilesDir();

        myContext=activity.getApplicationContext();

        mAlarmManager  = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);

        load();
    }
    
    /**
     * Same setup as the activity constructor, with class name, package, files directory and
     * context passed in directly.
     */
    public LocalPushNotification(String clazName,String pkgName,File filesDir,Context ctx)
    {
        this.className=clazName;
        this.pkgName=pkgName;
        this.filesDir=filesDir;

        myContext=ctx;
        Log.d("tmsk", "classname="+clazName+" pkname="+pkgName);
        mAlarmManager  = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        Log.d("tmsk", "mAlarmManager="+mAlarmManager);
        load();
    }

    /**
     * Writes the table once more; schedule and cancel calls already save after each change.
     */
    public void free()
    {
        save();
    }

    /**
     * Sets a one-shot (mode 0) alarm at an absolute local time from getMills. With skipPast true
     * and that time already gone, it returns after cancelling the key's old alarm, so the key ends
     * up unscheduled. mInterval records the seconds left at scheduling; a time 90 s ahead stores
     * 90.
     */
    public void scheduleLocal(int year, int month,
    		int day, int hour, int minute, int second,
            String todokey, String message, String desc, String userdata,boolean skipPast)
    {
    	cancelLocal(todokey);
    	
    	long triger=getMills(year, month, day, hour, minute, second);
    	
    	if(skipPast == true && triger < System.currentTimeMillis())
    	   return;   	
    	
    	if(mDebug)
        {
            Log.i("tianma_notification", String.format("scheduleLocal:{triggertime: %d,todokey:%s,message:%s,desc:%s,userdata:%s",triger,todokey,message,desc,userdata));
        }
    	
    	TianMaNotification noti = new TianMaNotification();
    	noti.mode=0;
    	noti.mInterval =(int) ((triger - System.currentTimeMillis())/1000);
    	noti.triggerTime=triger;
    	noti.mTodoKey = todokey;
    	noti.mMessage = message;
    	noti.mDesc = desc;
    	noti.mUserData = userdata;
    	noti.entry = this.className;
    	noti.pkg = this.pkgName;
    	
    	try {
	    	Bundle b = new Bundle();
	    	b.putString("todokey", noti.mTodoKey);
	    	b.putString("message", noti.mMessage);
	    	b.putString("desc", noti.mDesc);
	    	b.putString("userdata", noti.mUserData);
	    	
	    	b.putString("entry", noti.entry);
	    	b.putString("package", noti.pkg);
	    	b.putInt("mode", noti.mode);
	    	
	    	Intent retryIntent = new Intent(myContext, AlarmReceiver.class);
	    	retryIntent.putExtras(b);
	    	// Intent equality ignores extras but compares categories, so adding the key gives each
	    	// key its own PendingIntent; FLAG_UPDATE_CURRENT then refreshes that key's extras.
	    	retryIntent.addCategory(noti.mTodoKey);
	    	PendingIntent pendIntent = PendingIntent.getBroadcast(myContext, 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    	mAlarmManager.set( AlarmManager.RTC_WAKEUP, noti.triggerTime, pendIntent);
	    	mNotifications.put(noti.mTodoKey, noti);
	    	save();
    	} catch (Exception e) {

			e.printStackTrace();
		}
    }

    /**
     * Sets a one-shot alarm interval seconds from now; a negative interval is clamped to 0 and
     * fires at once.
     */
    public void scheduleLocal(int interval,
            String todokey, String message, String desc, String userdata){
        cancelLocal(todokey);

        if(mDebug)
        {
            Log.i("tianma_notification", String.format("scheduleLocal:{interval: %d,todokey:%s,message:%s,desc:%s,userdata:%s",interval,todokey,message,desc,userdata));
        }

        int n = Math.max(0, interval);
        TianMaNotification noti = new TianMaNotification();
        noti.mode=0;
        // The long literal keeps the product in long; in int arithmetic, intervals above about 2.1
        // million seconds would overflow. Example: 60 gives now + 60000 ms.
        noti.triggerTime = System.currentTimeMillis() + n * 1000L;
        noti.mInterval = n;
        noti.mTodoKey = todokey;
        noti.mMessage = message;
        noti.mDesc = desc;
        noti.mUserData = userdata;
        noti.entry = this.className;
        noti.pkg = this.pkgName;

        try {

            Bundle b = new Bundle();
            b.putString("todokey", noti.mTodoKey);
            b.putString("message", noti.mMessage);
            b.putString("desc", noti.mDesc);
            b.putString("userdata", noti.mUserData);

            b.putString("entry", noti.entry);
            b.putString("package", noti.pkg);
            b.putInt("mode", noti.mode);

            Intent retryIntent = new Intent(myContext, AlarmReceiver.class);
            retryIntent.putExtras(b);
            retryIntent.addCategory(noti.mTodoKey);
            PendingIntent pendIntent = PendingIntent.getBroadcast(myContext, 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, noti.triggerTime, pendIntent);
            mNotifications.put(noti.mTodoKey, noti);
            save();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sets a repeating (mode 1) alarm that starts at the given time and repeats every interval
     * seconds. The end fields also go into the extras, because AlarmReceiver checks the end time
     * at each firing. If an end is set and already past, it returns after cancelling the key's old
     * alarm.
     */
    public void scheduleLocalRepeat(int year, int month,
            int day, int hour, int minute, int second, int interval,int nendYear,int nendMonth,
            int nendDay, int nendHour, int nendMinute, int nendSecond,String todokey, String message, String desc, String userdata)
    {
    	cancelLocal(todokey);
    	
    	if(mDebug)
        {
            Log.i("tianma_notification", String.format("scheduleLocal:{interval: %d,todokey:%s,message:%s,desc:%s,userdata:%s",interval,todokey,message,desc,userdata));
        }
    	
    	long lCur = System.currentTimeMillis();
		
		// A zero or negative end year, month or day means no end limit.
		if (nendYear > 0 && nendMonth > 0 && nendDay > 0 && nendHour >= 0 && nendMinute >= 0 && nendSecond >= 0) 
		{
			long lend = getMills(nendYear, nendMonth, nendDay, nendHour, nendMinute, nendSecond);
	        if(lend < lCur)
	        {
	        	return;
	        }
		}
    	
    	TianMaNotification noti = new TianMaNotification();
    	noti.mode=1;
    	noti.mInterval = interval;
    	noti.mTodoKey = todokey;
    	noti.mMessage = message;
    	noti.mDesc = desc;
    	noti.mUserData = userdata;
    	noti.entry = this.className;
    	noti.pkg = this.pkgName;
    	noti.triggerTime = getMills(year, month, day, hour, minute, second);
    	noti.year = year;
    	noti.month = month;
    	noti.day = day;
    	noti.hour = hour;
    	noti.minute = minute;
    	noti.second = second;
    	
    	noti.endYear = nendYear;
    	noti.endMonth = nendMonth;
    	noti.endDay = nendDay;
    	noti.endHour = nendHour;
    	noti.endMinute = nendMinute;
    	noti.endSecond = nendSecond;
    	
    	try {
	    	Bundle b = new Bundle();
	    	b.putString("todokey", noti.mTodoKey);
	    	b.putString("message", noti.mMessage);
	    	b.putString("desc", noti.mDesc);
	    	b.putString("userdata", noti.mUserData);
	    	
	    	b.putString("entry", noti.entry);
	    	b.putString("package", noti.pkg);
	    	b.putInt("mode", noti.mode);	    	
	    	
	    	b.putInt("endYear", noti.endYear);
	    	b.putInt("endMonth", noti.endMonth);
	    	b.putInt("endDay", noti.endDay);
	    	b.putInt("endHour", noti.endHour);
	    	b.putInt("endMinute", noti.endMinute);
	    	b.putInt("endSecond", noti.endSecond);
	    	
	    	Intent retryIntent = new Intent(myContext, AlarmReceiver.class);
	    	retryIntent.putExtras(b);
	    	retryIntent.addCategory(noti.mTodoKey);
	    	
	    	PendingIntent pendIntent = PendingIntent.getBroadcast(myContext, 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    	
			// Moves a past start forward by whole intervals to the first time not before now.
			// Example: a start 3 h 10 min ago with a 3600 s interval becomes 50 min from now. With
			// interval 0, the start is left unchanged.
			while (interval > 0 && noti.triggerTime < lCur) 
			{
				noti.triggerTime += interval * 1000L;
			}
			
			mAlarmManager.setRepeating( AlarmManager.RTC_WAKEUP, noti.triggerTime, noti.mInterval * 1000L, pendIntent);	    	
	    	mNotifications.put(noti.mTodoKey, noti);
	    	save();
    	} catch (Exception e) {

			e.printStackTrace();
		}    	
    }

	/**
	 * Builds an intent equal to the scheduled one (same component and category), so getBroadcast
	 * returns the matching PendingIntent for AlarmManager.cancel.
	 */
	private void cancelNotification(String todokey)
    {

    	try {

    		Intent retryIntent = new Intent(myContext, AlarmReceiver.class);
    		retryIntent.addCategory(todokey);
    		PendingIntent pendIntent = PendingIntent.getBroadcast(myContext, 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    		
    		mAlarmManager.cancel(pendIntent);
    	} catch (Exception e) {

			e.printStackTrace();
		}
    }

    /**
     * Keys not in the table are ignored: no alarm is cancelled and the file is not rewritten.
     */
    public void cancelLocal(String todokey)
    {
    	if(mDebug)
        {
            Log.i("tianma_notification", String.format("cancelLocal:{todokey:%s,",todokey));
        }
    	
    	if(mNotifications.get(todokey) != null)
    	{
    		cancelNotification(todokey);
        	mNotifications.remove(todokey);
        	save();
    	}
    }
    
    /**
     * Cancels each stored alarm, then empties the table and saves, leaving a file whose count is
     * 0.
     */
    public void cancelAllLocals()
    {
    	Enumeration<TianMaNotification> ee = mNotifications.elements();
    	if(ee != null)
    	{
    		while(ee.hasMoreElements())
    		{
    			TianMaNotification noti = ee.nextElement();
    			cancelNotification(noti.mTodoKey);
    		}
    	}
    	mNotifications.clear();
    	save();
    }

    /**
     * Adds records from the file to the table. A missing or short file throws, and the exception
     * is swallowed, keeping whatever records were read before the failure.
     */
    private void load()
    {
    	DataInputStream in = null;
        try {
        	File f = new File( filesDir, notiFileName );
        	in = new DataInputStream(new FileInputStream(f));
        	int count = in.readInt();
        	for(int i=0;i<count;i++)
        	{
        		TianMaNotification noti = new TianMaNotification();
        		noti.readFrom(in);
        		mNotifications.put(noti.mTodoKey, noti);
        	}
        } catch (Exception e) {

		} finally {
        	if(in != null)
        	{
        		try {
					in.close();
				} catch (Exception e) {
					
				}
        	}
        }
    }

    /**
     * FileOutputStream truncates the file, so the whole table is rewritten; write errors are
     * swallowed.
     */
    private void save()
    {
    	DataOutputStream out = null;
        try {
        	File f = new File( filesDir, notiFileName );
        	out = new DataOutputStream(new FileOutputStream(f));
        	out.writeInt(mNotifications.size());
        	
        	Enumeration<TianMaNotification> ee = mNotifications.elements();
        	if(ee != null)
        	{
        		while(ee.hasMoreElements())
        		{
        			TianMaNotification noti = ee.nextElement();
        			noti.writeTo(out);
        		}
        	}
        	
        	out.flush();
        	
        	
        } catch (Exception e) {

		} finally {
        	if(out != null)
        	{
        		try {
        			out.close();
				} catch (Exception e) {
					
				}
        	}
        }
    }
    
    /**
     * Same reading as load, but it fills a table the caller supplies, so no instance is needed.
     */
    public static void loadEx(File filesDir,Hashtable<String,TianMaNotification> nots)
    {
    	DataInputStream in = null;
        try {
        	File f = new File( filesDir, notiFileName );
        	in = new DataInputStream(new FileInputStream(f));
        	int count = in.readInt();
        	for(int i=0;i<count;i++)
        	{
        		TianMaNotification noti = new TianMaNotification();
        		noti.readFrom(in);
        		nots.put(noti.mTodoKey, noti);
        	}
        } catch (Exception e) {

		} finally {
        	if(in != null)
        	{
        		try {
					in.close();
				} catch (Exception e) {
					
				}
        	}
        }
    }
    
    /**
     * Re-registers each saved notification with the system alarm manager, using the given context.
     */
    public static void scheduleLocal4Reboot(Context context,Hashtable<String,TianMaNotification> nots)
    {
    	AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Enumeration<TianMaNotification> ee = nots.elements();
    	if(ee != null)
    	{
    		while(ee.hasMoreElements())
    		{
    			TianMaNotification noti = ee.nextElement();
    			scheduleLocal4RebootInner(context,alarm,noti);
    		}
    	}
    }
    
    private static void scheduleLocal4RebootInner(Context context,AlarmManager alarman,TianMaNotification noti)	
    {
    	// One-shot alarms whose time has passed are skipped rather than fired late.
    	if(noti.mode == 0 && System.currentTimeMillis() > noti.triggerTime)
    	{
    		if(mDebug)
            {
                Log.i("tianma_notification", String.format("scheduleLocal4RebootInner_skip:{interval: %d,todokey:%s,message:%s,desc:%s,userdata:%s",noti.mInterval,noti.mTodoKey,noti.mMessage,noti.mDesc,noti.mUserData));
            }
    		
    		return;
    	}
    	
		// Repeating alarms whose end time has passed are skipped; as in scheduleLocalRepeat, an
		// end exists only when all end fields are set.
		if (noti.mode == 1 && noti.endYear > 0 && noti.endMonth > 0 
				&& noti.endDay > 0 && noti.endHour >= 0 && noti.endMinute >= 0 && noti.endSecond >= 0) 
		{
			long lCur = System.currentTimeMillis();
			long lend = getMills(noti.endYear, noti.endMonth, noti.endDay, noti.endHour, noti.endMinute, noti.endSecond);
	        if(lend < lCur)
	        {
	        	return;
	        }
		}
    	
    	if(mDebug)
        {
            Log.i("tianma_notification", String.format("scheduleLocal4RebootInner:{interval: %d,todokey:%s,message:%s,desc:%s,userdata:%s",noti.mInterval,noti.mTodoKey,noti.mMessage,noti.mDesc,noti.mUserData));
        }
    	
    	try {
	    	Bundle b = new Bundle();
	    	b.putString("todokey", noti.mTodoKey);
	    	b.putString("message", noti.mMessage);
	    	b.putString("desc", noti.mDesc);
	    	b.putString("userdata", noti.mUserData);
	    	
	    	b.putString("entry", noti.entry);
	    	b.putString("package", noti.pkg);
	    	b.putInt("mode", noti.mode);
	    	b.putInt("endYear", noti.endYear);
	    	b.putInt("endMonth", noti.endMonth);
	    	b.putInt("endDay", noti.endDay);
	    	b.putInt("endHour", noti.endHour);
	    	b.putInt("endMinute", noti.endMinute);
	    	b.putInt("endSecond", noti.endSecond);
	    	
	    	Intent retryIntent = new Intent(context, AlarmReceiver.class);
	    	retryIntent.putExtras(b);
	    	retryIntent.addCategory(noti.mTodoKey);
	    	PendingIntent pendIntent = PendingIntent.getBroadcast(context, 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    	if(noti.mode == 1)
	    	{
	    		long lCur = System.currentTimeMillis();
				long lTrig = noti.triggerTime;
				// Same catch-up as in scheduleLocalRepeat, but on a local copy, so the stored
				// triggerTime keeps the original start.
				while (noti.mInterval > 0 && lTrig < lCur) {
					lTrig += noti.mInterval * 1000L;
				}
	    		alarman.setRepeating( AlarmManager.RTC_WAKEUP, lTrig, noti.mInterval*1000L, pendIntent);
	    	}
	    	else
	    	{
	    		alarman.set( AlarmManager.RTC_WAKEUP, noti.triggerTime, pendIntent);
	    	}
    	} catch (Exception e) {

			e.printStackTrace();
		}
    }
    
    /**
	 * 参数为-1时保留当前时间的对应字段
	 */
	public static long getMills(int year,int month,int day,int Hour,int Minute,int second)
	{
		// Starts from the current time, so any field passed as -1, and the milliseconds, keep
		// their current values. Example: getMills(-1,-1,-1,8,0,0) gives today at 08:00:00 plus the
		// current milliseconds.
		Date date = new Date();

		if (-1 != year)
		{
			//年大于1900时按公历年处理,否则视为距1900的偏移
			if (year > 1900)
			{
				date.setYear( year-1900);
			}
			else 
			{
				date.setYear( year);
			}
		}

		// Months are 1-based here but 0-based in Date, hence the -1. The Date setters normalize
		// out-of-range values, so day 32 rolls into the next month.
		if (-1 != month)
			date.setMonth( month-1);

		if (-1 != day)
			date.setDate( day);

		if (-1 != Hour)
			date.setHours( Hour);

		if (-1 != Minute)
			date.setMinutes( Minute);

		if (-1 != second)
			date.setSeconds( second);
		
		return date.getTime();
	}
	
	/**
	 * Steps from the start until it is not before now; here interval is added as milliseconds
	 * directly, not multiplied by 1000.
	 */
	public static long getNextAvalibleTime(int year, int month,
		int day, int hour, int minute, int second,int interval)
	{
		long lTrig = getMills(year, month, day, hour, minute, second);
		long lCur = System.currentTimeMillis();
		while(interval > 0 && lTrig < lCur)
		{
			lTrig += interval;
		}
		
		return lTrig;
	}
}

/*
 * Runs a sticky background service whose one worker thread, on each four-minute cycle, downloads a
 * plain-text key=value push list from _url and hands each new entry to NetPushPlugin to store and
 * schedule. Open or Open2 start the service. onCreate initialises NetPushPlugin and starts the
 * thread only while the static _serviceThread is null. The static _lastMsgId is shared between the
 * fetch and NetPushPlugin's persistence, and it filters out entries already taken. SendMessage
 * posts a system notification that opens the app's configured launcher activity.
 */
package com.velrara.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.velrara.tool.HttpUtils;
import com.velrara.tool.TMUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONObject;

public class NetPushService extends Service {
	// 定义一个变量接纳后台Thread对象
	public static ServiceThread _serviceThread = null;
	public static Intent _intent = null;
	/**
	 * Post-incremented on each notify, so the first notification gets id 0, the next 1, and none
	 * replaces an earlier one.
	 */
	public static int _notificationId = 0;
	// 最后的msgid
	public static String _lastMsgId = "0";
	public static String _version = "*";
	public static String _channel = "TM";
	/**
	 * Empty until SendMessage first needs it, then filled from the tmsk_mainclass meta-data and
	 * reused.
	 */
	public static String _mainClass = "";
	public static String _url = "http://cdn.game.example/pushinfo.txt";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	// 要启动service先调用这个
	public static void Open(Activity act,String url) {
		if ( _serviceThread == null ) {
			_intent=new Intent(act, NetPushService.class);
			act.startService(_intent);
			
			// A non-empty url reaches NetPushPlugin.Savepushurl only on a call made while the
			// worker does not yet exist.
			if ( url.isEmpty() == false ) {
				TMUtils.Log("push url="+url);
				NetPushPlugin.Savepushurl(act, url);
			}
		}
	}
	
	// 要启动service先调用这个
	public static void Open2(Context con) {
		if ( _serviceThread == null ) {
			_intent=new Intent(con, NetPushService.class);
			con.startService(_intent);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if ( _serviceThread == null ) {
			// NetPushPlugin is initialised before the thread starts, because the thread's fetch
			// writes into NetPushPlugin._Notificationlist and saves it.
			NetPushPlugin.Init(this, getApplicationContext());
			
			// 实例化一个Thread子类
			_serviceThread=new ServiceThread();
			
			TMUtils.Log("start netpushserve - "+getApplicationContext().getPackageName());
			_serviceThread.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; a new process
		// starts with _serviceThread null, so onCreate then starts a new worker.
		return START_STICKY;
	}

	// 后台线程
	private class ServiceThread extends Thread {
		int i = 0;
		Boolean test = true;
		public int _msgId = 0;
		@Override
		public void run(){
			while (true) {
				i++;
				// The cycle counter appears only in log lines and wraps back to 0 once it passes
				// 9999999.
				if ( i>9999999 ) i =0;
				
				// 本地push测试
				if ( test == true ) {
					// test starts true and is not changed here, so each cycle reads the push list
					// through GetNetPushInfo.
					TMUtils.Log("set push"+i);
					GetNetPushInfo();
				}
				// 网络接入
				else {
					TMUtils.Log("net push="+i);
					getSharedPreferences("lastpushid",Context.MODE_PRIVATE);
					String _url = "http://203.0.113.3/pullMessage.aspx";
					String _messageid = _lastMsgId;
					String _game = "CQ";
					String _version = GetVersion();
					if ( _version.isEmpty() )
						_version = "*";
					String _channel = GetChannel();
					String _area = "land";
					String _platform = "Android";
					String _device = Build.MODEL;
					String _postdata = "";
					JSONObject req = new JSONObject();
					  
					// Pulls one message per request every ten seconds until the server sends
					// last_one=1, sends no message, or any step throws; each message advances
					// _lastMsgId, so the next request asks for what follows it.
					while ( true ) {
						try {
							Thread.sleep(1000*10);
						} catch (Exception e) {
							TMUtils.Log("sleep2 error");
							e.printStackTrace();
						}

						try {
							req.put("message_id",_lastMsgId);
							req.put("game",_game);						
							req.put("version",_version);
							req.put("channel",_channel);
							req.put("area",_area);					
							req.put("platform",_platform);
							req.put("device",_device);
							_postdata = "message_id="+_lastMsgId
									+ "&game="+_game
									+ "&version="+_version
									+ "&channel="+_channel
									+ "&area="+_area
									+ "&platform="+_platform
									+ "&device="+_device;
						} catch (Exception e) {
							e.printStackTrace();
							break;
						}
						TMUtils.Log("request="+_url+"&"+_postdata);
						String ret = HttpUtils.Post(_url,_postdata);
						TMUtils.Log("ret="+ret);
						try {
							JSONObject retjs = new JSONObject(ret);
							if ( retjs.has("message") ) {
								TMUtils.Log("message="+retjs.getString("message"));
								
								// The message value is itself JSON text, so it is parsed a second
								// time.
								JSONObject msgjs = new JSONObject(retjs.getString("message"));
								String msgid = msgjs.getString("messageID");
								String starttime = msgjs.getString("startTime");
								String overDate = msgjs.getString("expireTime");
								// interval is kept as received here, while GetNetPushInfo converts
								// seconds to milliseconds.
								long interval = msgjs.getLong("interval");
								String msg = msgjs.getString("messageText");
								NetNotification nno = new NetNotification();
								nno._content = msg;
								nno._endTime = overDate;
								nno._interval = interval;
								nno._mode = 1;	// 网络模式
								nno._msgId = msgid;
								nno._startTime = starttime;
								nno._title = msgjs.getString("title");
								
								// Keyed by message id, so a repeated id replaces the earlier entry
								// before the list is saved and the push scheduled.
								NetPushPlugin._Notificationlist.put(msgid, nno);
								NetPushPlugin.save();
								NetPushPlugin.SetPush(nno);
								TMUtils.Log("111111111111");
								_lastMsgId = msgjs.getString("messageID");
								NetPushPlugin.SaveLastMsgId(getApplicationContext(),_lastMsgId);

								if ( "1".equals(retjs.getString("last_one")) ) {
									TMUtils.Log("get net push over");
									break;
								}
							}
							else
								break;
						} catch (Exception e) {
							e.printStackTrace();
							break;
						}
					}
				}
				try {
					// 1000*60*4 = 240000 ms, four minutes, between cycles whichever branch ran.
					Thread.sleep(1000*60*4);
		        } 
				catch (Exception e) {
					TMUtils.Log("sleep error");
					e.printStackTrace();
				}
			}
		}
	}

	public String GetVersion()
	{
		PackageManager PM = getPackageManager();
		PackageInfo PI = null;
		try {
			PI = PM.getPackageInfo(getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return PI.versionName;
	}
	
	public String GetChannel()
	{
		return TMUtils.GetAppMetaValue(this,"tmsk_sdkname");
	}
	
	public String GetClassName()
	{
		return TMUtils.GetAppMetaValue(this,"tmsk_mainclass");
	}
	
	public synchronized void SendMessage(String _Title,String _Text,String messageid) {
		try {
			if ( _mainClass.isEmpty() ) {
				_mainClass = GetClassName();
			}
			// The meta-data value must be a fully qualified class name; if it cannot be loaded the
			// exception is logged and no notification is shown.
			Class<?> cls = Class.forName(_mainClass);
			
			Intent intent = new Intent(Intent.ACTION_MAIN); 
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClass(getApplicationContext(), cls);
			
			// 在新任务中启动,已有任务则带到前台
			                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			                
 			String pkgname = getApplicationContext().getPackageName();
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The icon is looked up by the name ic_launcher among drawables; when it is absent
			// getIdentifier gives 0.
			Notification notification = new Notification(
                    getApplicationContext().getResources().getIdentifier("ic_launcher", "drawable", pkgname), "123123", System.currentTimeMillis());
			
			NotificationCompat.Builder notbuild = new NotificationCompat.Builder(getApplicationContext());
			notbuild.setSmallIcon(getApplicationContext().getResources().getIdentifier("ic_launcher", "drawable", pkgname));
			// Hides the notification after it's selected
			notbuild.setAutoCancel(true);
			
			notification.defaults = Notification.DEFAULT_SOUND; // 设置为声音提示 
			notification.flags = Notification.FLAG_AUTO_CANCEL; //点击后自动消除掉
			PendingIntent contentInten = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0); 
			notification.setLatestEventInfo(getApplicationContext(), _Title, _Text, contentInten); // 点击进入后执行意图
			nm.notify(_notificationId++, notification);
		}
		catch(Exception e) {
			TMUtils.Log("sendmessage error="+e.toString());
			e.printStackTrace();
		}

	}
	
	
	// 从_url拉取推送配置并注册通知
	public String GetNetPushInfo() {
		try{
			// 格式化时间    
			Calendar calendar = Calendar.getInstance(); 
			
			// Builds a ten-digit year, month, day and hour stamp, with +1 because Calendar months
			// start at 0, so the requested URL changes once an hour.
			String t = String.format("%04d%02d%02d%02d", 
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH)+1,
					calendar.get(Calendar.DATE),
					calendar.get(Calendar.HOUR_OF_DAY));
			TMUtils.Log("url="+_url+"?V="+t);
			URL url = new URL(_url+"?V="+t);
			InputStream ins = url.openStream();
			InputStreamReader inr = new InputStreamReader(ins,"utf8");
			BufferedReader br = new BufferedReader(inr);
			String line = br.readLine();

			// The outer scan skips blank and non-id lines until it meets id=N, which opens an
			// entry.
			while ( line != null ) {
				TMUtils.Log("line="+line);
				if ( line.isEmpty() ) {
					TMUtils.Log("line0="+line);
					line = br.readLine();
					continue;
				}
				// Split without a limit, so id=12 gives two parts, while a bare id gives one part
				// and is skipped.
				String []temp = line.split("=");
				
				TMUtils.Log("temp length="+temp.length+" temp[0]="+temp[0]);
				if ( temp.length>1 && temp[0].equals("id") ) {
						NetNotification info = new NetNotification();
						info._msgId = temp[1];
						line = br.readLine();
						// Reads the entry's fields until the next id line or end of input; that id
						// line stays in line, so the outer loop handles it without reading again.
						while ( line!=null ) {
							if ( line.isEmpty() ) {
								line = br.readLine();
								TMUtils.Log("1line="+line);
								continue;
							}
							// Limit 2 keeps any further '=' inside the value, so msg=a=b gives msg
							// and a=b; a field line without '=' throws and ends the whole fetch in
							// the catch.
							temp=line.split("=", 2);
							if ( temp[0].equals("id") )
								break;
							
							// Unknown keys are ignored; interval arrives in seconds and is stored
							// in milliseconds, so interval=60 becomes 60000.
							if ( temp[0].equals("title") )
								info._title = temp[1];
							else if ( temp[0].equals("msg") )
								info._content = temp[1];
							else if ( temp[0].equals("start") )
								info._startTime = temp[1];
							else if ( temp[0].equals("end") )
								info._endTime = temp[1];
							else if ( temp[0].equals("interval") )
								info._interval = Long.parseLong(temp[1])*1000;
							else if ( temp[0].equals("count") )
								info._count = Integer.parseInt(temp[1]);
							line = br.readLine();
							
							TMUtils.Log("2line="+line+" count="+info._count);
						}
						// 已取过的消息(id不大于最后的msgid)不再注册, 免得计数重置
						if ( Long.parseLong(info._msgId) <= Long.parseLong(_lastMsgId) )
							continue;
						// Reached only for an id above _lastMsgId: with _lastMsgId 5, ids 3 and 5
						// are skipped and 7 is registered, after which a later 6 is skipped too,
						// so entries must appear in rising id order.
						NetPushPlugin._Notificationlist.put(info._msgId, info);
						NetPushPlugin.save();
						NetPushPlugin.SetPush(info);
						TMUtils.Log("messageid="+info._msgId);
						_lastMsgId = info._msgId;
						NetPushPlugin.SaveLastMsgId(getApplicationContext(), _lastMsgId);
					}
					else {
						TMUtils.Log("line3:"+line);
						line = br.readLine();
						TMUtils.Log("line3-1:"+line);
					}
					
			}
			br.close();
			
			
			// The result is always empty, and errors such as a non-numeric id, interval or count
			// only reach the stack trace, leaving entries registered before them in place.
			return "";
			
	    }catch (Exception e) {
	        e.printStackTrace();
	    }
		return "";
	}
}

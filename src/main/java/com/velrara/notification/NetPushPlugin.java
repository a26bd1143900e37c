/*
 * Stores scheduled push notifications, the last message id and a push URL as files in the app's
 * files directory, and replays the notifications with java.util.Timer. Init must run first: it
 * sets the context and service, reloads the notification file, then copies the saved id and URL
 * into NetPushService's static fields. Each notification has one Timer and one map entry, both
 * keyed by its message id. SetPush works out the first delay and how many times to fire, and the
 * timer task calls SendMessage until that count is used up, then drops both entries and rewrites
 * the file with save().
 */
package com.velrara.notification;

import android.content.Context;

import com.velrara.tool.TMUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class NetPushPlugin {
	static String notiFileName = "tmsknetpush";
	static String _tmsklastmsgid = "tmsklastmsgid";// 最后一个消息ID
	static String _pushUrlpath = "tmskurl";
	static Context _context = null;
	/**
	 * Keyed by message id and shared by the caller thread and every timer thread; Hashtable
	 * synchronizes each single call.
	 */
	static Hashtable<String, NetNotification> _Notificationlist = new Hashtable<String, NetNotification>();
	static Hashtable<String, Timer> _timerlist = new Hashtable<String, Timer>();
	static NetPushService _netpushservice = null;

	/**
	 * The fields are set before load() because load() reads _context, and SetPush may call save()
	 * and, from timers, _netpushservice.
	 */
	public static void Init(NetPushService netpushService, Context context) {
		_context = context;
		_netpushservice = netpushService;
		load();
		LoadLastMsgId(context);
		LoadPushUrl(context);
	}

	public static void Savepushurl(Context con, String url) {
		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream(new FileOutputStream(new File(
					con.getFilesDir(), _pushUrlpath)));
			dos.writeUTF(url);
			TMUtils.Log("save_pushUrlpath success-" + url);
			dos.flush();
		} catch (Exception ex) {
			TMUtils.Log("save_pushUrlpath error" + ex.toString());
			ex.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static void LoadPushUrl(Context con) {
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(new FileInputStream(new File(
					con.getFilesDir(), _pushUrlpath)));
			TMUtils.Log("start _pushUrlpath");
			String url = dis.readUTF();
			TMUtils.Log("_pushUrlpath " + url);
			// An empty stored URL leaves the existing NetPushService._url unchanged.
			if (!url.isEmpty()) {
				NetPushService._url = url;
			}
			dis.close();
		} catch (Exception ex) {
			TMUtils.Log("LoadPushUrl error" + ex.toString());
			ex.printStackTrace();
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static void SaveLastMsgId(Context con, String msgId) {
		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream(new FileOutputStream(new File(
					con.getFilesDir(), _tmsklastmsgid)));
			dos.writeUTF(msgId);
			dos.flush();
		} catch (Exception ex) {
			TMUtils.Log("SaveLastMsgId error" + ex.toString());
			ex.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static void LoadLastMsgId(Context con) {
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(new FileInputStream(new File(
					con.getFilesDir(), _tmsklastmsgid)));
			TMUtils.Log("start LoadLastMsgId");
			String msgid = dis.readUTF();
			TMUtils.Log("LoadLastMsgId " + msgid);
			NetPushService._lastMsgId = msgid;
			dis.close();
		} catch (Exception ex) {
			TMUtils.Log("LoadLastMsgId error" + ex.toString());
			// A missing or unreadable file resets the last id to "0".
			NetPushService._lastMsgId = "0";
			ex.printStackTrace();
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
				}
			}
		}
	}

	private static void load() {
		DataInputStream dis = null;
		ArrayList<NetNotification> read = new ArrayList<NetNotification>();
		try {
			dis = new DataInputStream(new FileInputStream(new File(
					_context.getFilesDir(), notiFileName)));
			// The file layout is an int count followed by that many records from
			// NetNotification.writeTo, so readFrom must read the same format; if reading stops
			// partway, the entries already read are kept and still scheduled.
			int len = dis.readInt();
			TMUtils.Log("read filersdir=" + _context.getFilesDir() + "n=" + len);
			for (int i = 0; i < len; i++) {
				NetNotification n = new NetNotification();
				n.readFrom(dis);
				_Notificationlist.put(n._msgId, n);
				read.add(n);
			}
		} catch (Exception ex) {
			TMUtils.Log("load error " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
				}
			}
		}
		// 读完再注册: 过期项会 save() 重写正在读的文件
		for (NetNotification n : read) {
			SetPush(n);
		}
	}

	/**
	 * Synchronized because the caller thread and timer threads may both rewrite the file; each
	 * call writes the whole current map over the old file.
	 */
	public static synchronized void save() {
		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream(new FileOutputStream(new File(
					_context.getFilesDir(), notiFileName)));
			TMUtils.Log("save filersdir" + _context.getFilesDir());
			dos.writeInt(_Notificationlist.size());
			Enumeration<NetNotification> e = _Notificationlist.elements();
			if (e != null) {
				while (e.hasMoreElements()) {
					NetNotification n = e.nextElement();
					n.writeTo(dos);
				}
			}
			dos.flush();
		} catch (Exception ex) {
			TMUtils.Log("save error" + ex.toString());
			ex.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static void SetPush(final NetNotification notification) {
		final Timer timer = new Timer();
		// Rescheduling an id cancels its old timer, so at most one schedule per id stays in the
		// map.
		if (_timerlist.containsKey(notification._msgId)) {
			_timerlist.get(notification._msgId).cancel();
		}
		_timerlist.put(notification._msgId, timer);
		long delay = 0;
		SimpleDateFormat formatBuilder = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date startDate;
		Date endDate;
		long overpush = 0;
		try {
			// Both times must match the pattern; a parse failure goes to the catch, which drops
			// the timer but leaves the notification in _Notificationlist.
			startDate = formatBuilder.parse(notification._startTime);
			Calendar startCal = Calendar
					.getInstance();
			startCal.setTime(startDate);
			delay = startCal.getTimeInMillis() - System.currentTimeMillis();
			endDate = formatBuilder.parse(notification._endTime);
			Calendar endCal = Calendar
					.getInstance();
			endCal.setTime(endDate);
			// An already expired notification is removed and the file is saved without scheduling
			// anything.
			if (System.currentTimeMillis() > endCal.getTimeInMillis()) {
				_timerlist.remove(notification._msgId);
				_Notificationlist.remove(notification._msgId);
				timer.cancel();
				save();
			} else {
				if (System.currentTimeMillis() > startCal.getTimeInMillis()) {
					// This keeps fires on the grid start + k*interval, for example interval 60000
					// and a start 150000 ms ago gives 150000 % 60000 = 30000, so delay = 30000; an
					// exact hit on the grid waits a full interval, and an interval of zero throws
					// and falls into the catch.
					delay = notification._interval
							- (System.currentTimeMillis() - startCal
									.getTimeInMillis())
							% notification._interval;
					startCal.setTimeInMillis(delay + System.currentTimeMillis());
				} else {
					delay = startCal.getTimeInMillis()
							- System.currentTimeMillis();
					startCal.setTimeInMillis(startCal.getTimeInMillis());
				}
				// This is the time left between the first fire and the end time.
				overpush = (endCal.getTimeInMillis() - startCal
						.getTimeInMillis());
				int tempcount = notification._count;
				// A negative count means the count is derived from the window, for example 600000
				// ms over a 60000 ms interval gives 10 fires.
				if (notification._count < 0) {
					tempcount = (int) (overpush / notification._interval);
				}
				TMUtils.Log("count=" + tempcount + " delay=" + delay
						+ " interval=" + notification._interval);
				final int count = tempcount;
				// It repeats every interval after the first delay.
				timer.schedule(new TimerTask() {
					// i counts the runs: runs 1..count send a message, and run count+1 removes the
					// entries and cancels, so the stop comes one interval after the last send.
					int i = 1;

					@Override
					public void run() {
						TMUtils.Log("推送:" + notification._msgId + "次数=" + i);
						if (count < i) {
							_timerlist.remove(notification._msgId);
							_Notificationlist.remove(notification._msgId);
							save();
							TMUtils.Log("推送:" + notification._msgId + "停止");
							timer.cancel();
						} else {
							i++;
							_netpushservice.SendMessage(notification._title,
									notification._content, notification._msgId);
						}
					}
				}, delay, notification._interval);
			}
		} catch (Exception e) {
			_timerlist.remove(notification._msgId);
			timer.cancel();
			e.printStackTrace();
		}
	}
}

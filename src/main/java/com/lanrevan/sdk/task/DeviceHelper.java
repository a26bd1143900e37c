package com.lanrevan.sdk.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.core.db.TransactionStore;
import com.lanrevan.core.pay.ResponseParser;
import com.lanrevan.data.BaseOrder;
import com.lanrevan.data.Config;
import com.lanrevan.data.DeviceInfo;
import com.lanrevan.data.ErrorCodes;
import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.exception.SdkException;
import com.lanrevan.sdk.log.Trace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 设备信息助手类（反射获取手机信息）
 */
public class DeviceHelper {

	/**
	 * 获取手机SDK版本
	 */
	public static int getSdkVersion() {
		int version = -1;
		try {
			version = Build.VERSION.SDK_INT;
		} catch (Exception e) {
		}
		return version;
	}

	private static int getScreenHeight(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(metrics);
		return metrics.heightPixels;
	}

	private static int getScreenWidth(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(metrics);
		return metrics.widthPixels;
	}

	private static float getScreenHeightInches(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(metrics);
		float density = metrics.density;
		return metrics.heightPixels / (density * 160.0F);
	}

	private static float getScreenWidthInches(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(metrics);
		float density = metrics.density;
		return metrics.widthPixels / (density * 160.0F);
	}

	public static String getScreenDiagonal(Context context) {
		float widthInches = getScreenWidthInches(context);
		float heightInches = getScreenHeightInches(context);
		double diagonal = Math.sqrt(widthInches * widthInches + heightInches * heightInches);
		return String.valueOf(diagonal);
	}

	public static String getScreenSize(Activity activity) {
		DisplayMetrics resultMetrics = new DisplayMetrics();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		DisplayMetrics unusedMetrics = new DisplayMetrics();
		DisplayMetrics scaledMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(scaledMetrics);
		int scaledWidth = (int) (scaledMetrics.widthPixels
				* scaledMetrics.density + 0.5F);
		int scaledHeight = (int) (scaledMetrics.heightPixels
				* scaledMetrics.density + 0.5F);
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(resultMetrics);
		int widthPixels = resultMetrics.widthPixels;
		int heightPixels = resultMetrics.heightPixels;
		return widthPixels + "x" + heightPixels;
	}

	/**
	 * 把对象转换为int类型，失败时返回默认值
	 */
	public static int parseIntOr(Object value, int defaultValue) {
		int result = defaultValue;
		if (value != null) {
			try {
				result = Integer.valueOf(value.toString());
			} catch (Exception e) {
				Log.e("LanreVan", "toInt :" + String.valueOf(value));
			}
		}
		return result;
	}

	public static int parseIntOr(String value, int defaultValue) {
		try {
			defaultValue = Integer.valueOf(value);
		} catch (Exception e) {
			Log.e("LanreVan", "toInt :" + value);
		}
		return defaultValue;
	}

	/**
	 * 把dp值转换为px值
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	/**
	 * 把px值转换为dp值
	 */
	public static int pxToDp(Context context, float px) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5F);
	}

	public static String getLanguageCode(Context context) {
		String language = context.getResources().getConfiguration().locale
				.getLanguage();
		Trace.i("locale:" + language);
		if ((!language.equalsIgnoreCase("id")) && (!language.equalsIgnoreCase("id-ID"))
				&& (!language.equalsIgnoreCase("in"))) {
			if ((language.equalsIgnoreCase("th")) || (language.equals("th_TH"))) {
				return "th";
			}
			if ((language.equalsIgnoreCase("vi-VN"))
					|| (language.equalsIgnoreCase("vi"))) {
				return "vi-VN";
			}
			return Locale.ENGLISH.getLanguage();
		}
		return "id";
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getResourceId(Context context, String type,
			String name) {
		int id = context.getResources().getIdentifier(name,
				type, context.getPackageName());
		if (id == 0) {
			Log.e("BLUE", "getIdByReflection error" + name);
		}
		return id;
	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	public static String getAppName(Context context) {
		ApplicationInfo applicationInfo = null;
		PackageManager packageManager = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return (String) packageManager
				.getApplicationLabel(applicationInfo);
	}

	public static String decrypt(String content, String key) {
		String ret = null;
		if (content == null) {
			System.out.print("encrypted error!");
			return null;
		}
		int flagIndex = content.indexOf("_");
		if (flagIndex != -1 && flagIndex < 3 ) { // a "_" near the start marks the CBC format; the first two characters are a prefix
			String hexContent = content.substring(2);
			try {
				hexContent = hexContent.replace("\r", "").replace("\n", "");
				byte[] contentData = hexToBytes(hexContent);
				byte[] data;
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				SecretKeySpec k = new SecretKeySpec(key.getBytes(),"AES");
				IvParameterSpec iv = new IvParameterSpec(getAesIv().getBytes());
				cipher.init(Cipher.DECRYPT_MODE, k, iv);
				data = cipher.doFinal(contentData);
				ret = new String(data).trim();
			} catch (Exception e) {
				System.out.print("encrypted error!");
				return null;
			}
		}else {
			try {
				byte[] contentData = hexToBytes(content);
				byte[] data = aesDecrypt(generateAesKey(key.getBytes()), contentData);
				ret = new String(data);
			} catch (Exception e) {
				System.out.print("encrypted error!");
				return null;
			}
		}
		return ret;
	}

	private static byte[] aesDecrypt(byte[] key, byte[] src) throws Exception {
		SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec);
		return cipher.doFinal(src);
	}

	private static byte[] generateAesKey(byte[] seed) throws Exception {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom securerandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		securerandom.setSeed(seed);
		kgen.init(128, securerandom); 
		return kgen.generateKey().getEncoded();
	}

	private static String getAesIv() {
		return "zxcvbnmk09876543";
	}
	
	public static HashMap loadXmlKeys(Context context,
			String packageName, String fileName, ArrayList keys) {
		HashMap result = new HashMap();
		AssetManager assetManager = null;
		try {
			Context packageContext = context.createPackageContext(
					packageName, Context.CONTEXT_IGNORE_SECURITY);
			assetManager = packageContext.getAssets();
			try {
				InputStream inputStream = assetManager.open(fileName);
				XmlPullParser parser = Xml.newPullParser();
				try {
					parser.setInput(inputStream, "utf-8");
					for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
						switch (eventType) {
						case XmlPullParser.END_DOCUMENT:
						case XmlPullParser.END_TAG:
						default:
							break;
						case XmlPullParser.START_TAG:
							String name = parser.getName();
							System.out.println("key : " + name);
							break;
						}
					}
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} finally {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void startRequestThread(Activity activity,
			IPayCallback callback, String transactionId,
			String payType, int retries) {
		new Thread(new ChargeQueryTask(callback, transactionId,
				activity, payType, retries)).start();
	}

	public static void showAlert(Activity activity, CharSequence title,
			CharSequence message) {
		activity.runOnUiThread(new LoadingDialogTask(activity, message, title));
	}

	public static void showConfirmDialog(Activity activity,
			CharSequence title, CharSequence message,
			int buttonMode, DialogInterface.OnClickListener listener) {
		activity.runOnUiThread(new ButtonDialogTask(activity,
				title, message, listener, buttonMode));
	}

	public static void showTwoButtonDialog(Activity activity,
			String title, String message,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		activity.runOnUiThread(new TwoButtonDialogTask(activity,
				title, message, okListener, cancelListener));
	}

	public static void exploreMsisdn(Context context,
			ResultCallback callback) {
		if (!NetworkChecker.isNetworkAvailable(context)) {
			showToast(context,
					"network is invalid,please check your setting");
		} else {
			Trace.i("begin explore msisdn:" + Client.m_iIMSI);
			if (TextUtils.isEmpty(Client.m_iIMSI)) {
				callback.onComplete(-1, null);
				return;
			}

			if (!TextUtils.isEmpty(Client.phoneNum())) {
				callback.onComplete(1, Client.phoneNum());
				return;
			}

			new Thread(new MsisdnExplorer(callback, context)).start();
		}

	}

	public static void hideLoading() {
		Trace.i("hide loading:" + loadingDialog);
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog.dismiss();
			loadingDialog = null;
			Trace.i("hide loading:" + loadingDialog);
		}
	}

	public static void listUserApps(Context context, AppCallback appCallback) {
		Intent launcherIntent = new Intent("android.intent.action.MAIN", null)
				.addCategory("android.intent.category.LAUNCHER");
		List packages = context.getPackageManager().getInstalledPackages(0);
		int size = packages.size();
		int index = 0;
		for (;;) {
			if (index >= size)
				return;
			PackageInfo packageInfo = (PackageInfo) packages.get(index);
			// skip system apps
			if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) <= 0) {
				appCallback
						.onAppFound(
								packageInfo.applicationInfo.packageName,
								packageInfo.applicationInfo
										.loadLabel(
												context.getPackageManager())
										.toString(),
								packageInfo.versionName,
								packageInfo.versionCode, 0);
			}
			index++;
		}
	}

	public static void sendBytes(String value, byte[] data) {
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void requestPhoneNumber(Context context,
			CharSequence message, ResultCallback callback) {
		((Activity) context).runOnUiThread(new PhoneInputDialog(context, message, callback));
	}

	public static void showInfoDialog(Activity activity, CharSequence title,
			CharSequence message) {
		activity.runOnUiThread(new ShowDialogTask(activity, title, message));
	}

	public static boolean hasSmsPermission(Activity activity) {
		if (activity != null) {
			return ContextCompat.checkSelfPermission(activity,
					"android.permission.SEND_SMS") != PackageManager.PERMISSION_DENIED;
		}
		return false;
	}

	public static byte[] toBytes(String value) {
		return null;
	}

	public static byte[] hexToBytes(String hexString) {
	    byte[] byteArray = new byte[hexString.length()/2];
	    int j=0;
	    for(int i=0; i<byteArray.length; i++) {
	        i = j/2;
	        String sub = hexString.substring(j, j+2);
	        byteArray[i] = (byte)Integer.valueOf(sub, 16).intValue();
	        j+=2;
	    }
	    return byteArray;
	}
	
	/**
	 * 获得设备唯一标识：IMEI
	 */
	public final static String getDeviceId2(Context context) {
		return ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String queryMsisdn(String imsi) throws SdkException {
		Map params = new HashMap();
		params.put("imsi", Client.m_iIMSI);

		String serverAddress = DeviceInfo.getServerUrl();

		String rspText = HttpClient2.fetch(serverAddress, params).getBody();
		ResponseParser.ParsedResponse parsedResponse = ResponseParser.parse(rspText);
		String msisdn = null;
		int status = parsedResponse.getInt("status");
		Trace.i("status:" + status);
		if (status == ErrorCodes.SUCCESS) {
			Trace.i("msisdn:"
					+ parsedResponse
							.getString("msisdn"));
			msisdn = parsedResponse
					.getString("msisdn");
		}
		return msisdn;
	}

	public static int cpuCount() {
		int count = 1;
		try {
			count = (new File("/sys/devices/system/cpu/")).listFiles(
					new CpuFileFilter()).length;
		} catch (Exception ex) {
		}
		return count;
	}

	public static boolean isNoSimPhone() {
		return Config.MOBILE_PHONE_TYPE == 5;
	}

	public static void sendAsync(BaseOrder baseOrder, String transactionId,
			int... maxAttempts) {
		new Thread(new PayStatusPoller(baseOrder, transactionId, maxAttempts)).start();
	}

	public static void deliverResult(final IPayCallback callback,
			Activity activity, final BlueMessage message) {
		activity.runOnUiThread(new NotifyCallbackTask(callback, message));
	}

	static AlertDialog createAlertDialog(Context context,
			CharSequence title, CharSequence message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		return alertDialog;
	}

	static AlertDialog loadingDialog;
	static TextView messageView;
	private static String text = "";

	public static int simSlot = 0;
	public static int simIndex = -1;

	public static String code = "JMTT";

	public static String getImsi(Context context) {
		String imsi = getImsiByReflection(context);
		if ((imsi == null) || ("".equals(imsi))) {
			Config.MOBILE_PHONE_TYPE = 5;
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				imsi = telephonyManager.getSubscriberId();
			} catch (Exception e) {
				Trace.e("this Phone Don't have SIM!");
				imsi = "0000000000";
				return imsi;
			}
		}
		return imsi;
	}

	/**
	 * 依次尝试MTK、MultiSim和带卡槽参数的TelephonyManager接口获取IMSI，同时记录号码
	 */
	public static String getImsiByReflection(Context context) {
		String imsi = "";
		try {
			Class telephonyClass = Class
					.forName("android.telephony.TelephonyManager");
			telephonyClass.getMethod("getDefault").invoke(telephonyClass);
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			simSlot = (Integer) telephonyManager.getClass()
					.getMethod("getSmsDefaultSim").invoke(telephonyManager);

			Class mtkClass = Class
					.forName("com.mediatek.telephony.TelephonyManagerEx");
			Object mtkManager = mtkClass.getMethod("getDefault")
					.invoke(mtkClass);
			Method getSubscriberId = mtkClass.getMethod("getSubscriberId",
					new Class[] { Integer.TYPE });
			String msisdn = (String) mtkClass.getMethod("getMsisdn",
					new Class[] { Integer.TYPE }).invoke(mtkClass, simSlot);
			Client.setMsNum(msisdn);
			imsi = (String) getSubscriberId.invoke(mtkManager,
					new Object[] { Integer.valueOf(simSlot) });
			Config.MOBILE_PHONE_TYPE = 0;

			return imsi;
		} catch (Exception e) {
			imsi = "";
			simSlot = 0;
		}
		if ((imsi == "") || (imsi == null)) {
			try {
				Class multiSimClass = Class
						.forName("android.telephony.MultiSimTelephonyManager");
				Method getDefault = multiSimClass.getMethod(
						"getDefault", new Class[] { Integer.TYPE });
				Object firstManager = getDefault.invoke(
						multiSimClass,
						new Object[] { Integer.valueOf(0) });
				Method getSimState = multiSimClass
						.getDeclaredMethod("getSimState",
								new Class[0]);
				getSimState.setAccessible(true);
				if (TelephonyManager.SIM_STATE_READY != ((Integer) getSimState.invoke(
						firstManager, new Object[0])).intValue()) {
					simSlot = 1;
				}
				Object slotManager = getDefault.invoke(
						multiSimClass,
						new Object[] { Integer.valueOf(simSlot) });
				Method getSubscriberInfo = multiSimClass.getDeclaredMethod(
						"getSubscriberInfo", new Class[0]);
				getSubscriberInfo.setAccessible(true);
				Object subscriberInfo = getSubscriberInfo.invoke(slotManager,
						new Object[0]);

				String msisdn = (String) multiSimClass.getMethod(
						"getMsisdn", new Class[] { Integer.TYPE }).invoke(
						slotManager, simSlot);
				Client.setMsNum(msisdn);
				imsi = (String) subscriberInfo
						.getClass()
						.getDeclaredMethod("getSubscriberId",
								new Class[0]).invoke(subscriberInfo,
						new Object[0]);
				Config.MOBILE_PHONE_TYPE = 1;
				return imsi;
			} catch (Exception e) {
				imsi = "";
				simSlot = 0;
			}
		}
		if ((imsi == "") || (imsi == null)) {
			try {
				Class telephonyClass = Class
						.forName("android.telephony.TelephonyManager");
				Method getDefault = telephonyClass.getMethod("getDefault");
				Object defaultManager = getDefault.invoke(telephonyClass);
				Class<?>[] parameterTypes = { Integer.TYPE };
				Method getMsisdn = telephonyClass.getMethod("getMsisdn", parameterTypes);

				Object[] parameters = { simSlot };
				String msisdn = (String) getMsisdn.invoke(defaultManager, parameters);
				Client.setMsNum(msisdn);
				if (((Integer) telephonyClass.getMethod("getSimState",
						new Class[] { Integer.TYPE }).invoke(defaultManager,
						new Object[] { Integer.valueOf(0) })).intValue() != TelephonyManager.SIM_STATE_READY) {
					simSlot = 1;
				}
				try {
					imsi = (String) telephonyClass.getMethod("getSubscriberId",
							new Class[] { Integer.TYPE }).invoke(defaultManager,
							new Object[] { simSlot });
					Config.MOBILE_PHONE_TYPE = 2;
				} catch (NoSuchMethodException nse) {
					// some ROMs take the slot as a long
					imsi = (String) telephonyClass.getMethod("getSubscriberId",
							new Class[] { long.class }).invoke(defaultManager,
							new Object[] { simSlot });
					Config.MOBILE_PHONE_TYPE = 2;
				}

			} catch (Exception e) {
				imsi = "";
				simSlot = 0;
			}
		}

		return imsi;

	}

	public static String getDeviceModel(Context context) {
		String model = "unknown";
		if (Build.MODEL != null) {
			model = Build.MODEL.replace(" ", "");
		}
		return model;
	}

	public static String getOsVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取本地时间戳
	 */
	public static String timestamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(new Date());
	}

	/**
	 * 记录交易信息到TransactionStore
	 */
	public static boolean reportTransaction(Context context, String order,
			int oprtype) {
		TransactionStore store = new TransactionStore(context);
		String tid = ClientHelper.generateTid();
		String oprtime = timestamp();
		return store.insertRecord(tid, oprtime, oprtype);
	}

	/**
	 * 删除TransactionStore中指定的交易记录
	 */
	public static boolean checkFormat(Context context, String tid) {
		TransactionStore store = new TransactionStore(context);
		return store.deleteRecord(tid);
	}

	/**
	 * 加载未上传的交易记录
	 */
	public static List loadTransactions(Context context) {
		TransactionStore store = new TransactionStore(context);
		return store.loadUnuploaded();
	}

	public static boolean isLineVersionSupported(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo;
		boolean result = false;
		try {
			packageInfo = pm.getPackageInfo("jp.naver.line.android", 0);
			int versionCode = packageInfo.versionCode;
			Trace.i("LINE version code:" + versionCode);
			if (230 <= versionCode) {
				result = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static boolean isBlank(String value) {
		if (value == null || "".equals(value)) {
			return true;
		}
		for (int i = 0; i < value.length(); i++) {
			switch (value.charAt(i)) {
			case ' ':
			case '\n':
			case '\r':
			case '\t':
				break;

			default:
				return false;
			}
		}

		return true;
	}

	public static String[] loadPriceAmounts(Context context,
			String payType) {
		String priceInfo = "";
		String[] amounts = null;
		try {
			if (payType.equals("SMS")
					|| payType.equals("huawei")) {
				payType = "default";
			}
			priceInfo = loadPricesFromRef(context, payType);
			String[] prices = priceInfo.split(",");
			amounts = new String[prices.length];
			for (int i = 0; i < prices.length; i++) {
				amounts[i] = prices[i].split(":")[1];
			}
			if (priceMap == null) {
				priceMap = new HashMap();
			}
			for (String price : prices) {
			    priceMap.put(price.split(":")[1], price.split(":")[0]);
			}
			if (amounts.length == 0) {
				amounts = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return amounts;
	}

	private static Map priceMap = null;

	static final int[] priceAmounts = {
		10000, 13000, 12000, 11000, 10000, 8000, 7000
	};

	public static Map getPriceMap() {
		return priceMap;
	}

	/**
	 * 加载计费点信息
	 */
	public static String loadPricesFromRef(Context context, String payType) {
		String result = "";
		String defaultTag = "prices";
		String typedTagPrefix = defaultTag + "-";
		String curPrices = "";
		String curPrice = "";
		if (payType == null) {
			return result;
		}
		if ("default".equals(payType)) {
			curPrices = defaultTag;
		} else {
			curPrices = typedTagPrefix;
		}
		if (payType.equals("default")) {
			payType = "";
		}
		curPrices = curPrices + payType;
		InputStream ins = null;
		try {
			StringBuffer stringBuffer = new StringBuffer();
			ins = context.getResources().getAssets().open("LanreVan.ref");
			XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
			parser.setInput(ins, "utf-8");
			int eventType = parser.getEventType();
			boolean flagPrice = false;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					if (parser.getName().equals(curPrices)) {
						flagPrice = true;
					}
					if (parser.getName().equals("price") && flagPrice) {
						String spdKey = parser.getAttributeName(0);
						if (spdKey != null && !spdKey.equals("value")) {
							break;
						}
						curPrice = parser.getAttributeValue(0);
						int value = 0;
						try {
							value = Integer.parseInt(curPrice);
						} catch (Exception e) {
							value = BaseOrder.getSafePrice("TRF", curPrice);
						}
						stringBuffer.append(value +":" +parser.nextText().trim() + ",");
					}
					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals(curPrices)) {
						result = stringBuffer.toString();
						if (!TextUtils.isEmpty(stringBuffer)
								&& result.contains(",")) {
							result = result.substring(0, result.lastIndexOf(","));
						} else {
							return "";
						}
						return result;
					}

					break;

				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Trace.e("parse ref for  error");
			
		} finally {
			if (ins != null)
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return result;
	}

	public static String getNetworkType2(Context context) {
		String networkType = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		if ((networkInfo == null) || (!networkInfo.isConnected())) {
			networkType = "unknow";
		} else {
			String typeName = networkInfo.getTypeName();
			if (typeName.equalsIgnoreCase("WIFI")) {
				networkType = "wifi";
			} else if (typeName.equalsIgnoreCase("MOBILE")) {
				String proxyAddress = Proxy.getDefaultHost();
				if (TextUtils.isEmpty(proxyAddress))
					if (isFastNetwork(context)) {
						networkType = "3G";
					} else {
						networkType = "2G";
					}
				else
					networkType = "wap";
			} else {
				networkType = "unknow";
			}
		}
		return networkType;
	}

	private static boolean isFastNetwork(Context context) {

		boolean isFast = false;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			isFast = false;
			break;

		case TelephonyManager.NETWORK_TYPE_EDGE:
			isFast = false;
			break;

		case TelephonyManager.NETWORK_TYPE_UMTS:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_CDMA:
			isFast = false;
			break;

		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_HSDPA:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_HSUPA:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_HSPA:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_EHRPD:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_HSPAP:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_1xRTT:
			isFast = false;
			break;

		case TelephonyManager.NETWORK_TYPE_IDEN:
			isFast = false;
			break;

		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_LTE:
			isFast = true;
			break;

		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
		default:
			isFast = false;
			break;
		}
		return isFast;
	}

	public static String toHex(byte[] in) {
		if (in != null) {
			StringBuffer out = new StringBuffer(2 * in.length);
			for (int i = 0; i < in.length; i++)
				appendHexByte(out, in[i]);
			return out.toString();
		}
		return "";
	}

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	private static void appendHexByte(StringBuffer out, byte b) {
		out.append(HEX_DIGITS.charAt(b >> 4 & 15));
		out.append(HEX_DIGITS.charAt(b & 15));
	}
}

/*
 * Loads a UTF-8 properties file from a raw Android resource into one static Properties table and
 * serves strings from it by enum key. initLanguage picks the resource from the launch location,
 * and setLanguage reloads it from the platform's current language and then clears the float menu.
 * Each load replaces the whole table. getString returns an empty string until a load has
 * succeeded, and hasInit reports whether one has.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.annotation.SuppressLint;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.widget.float_view.FloatMenuItemEnum;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * 在这里加载语言包,并提供string的获取方法
 */
public class BeldelinSnsLanguageConfigs {

	private final static String TAG = BeldelinSnsLanguageConfigs.class.getSimpleName();

	/**
	 * Locations with an allstargames- prefix; LanguageRepository maps the de, fr and it ones to
	 * their languages, and allstargames-en falls back to English there.
	 */
	public static final List<String> allStarGamesLocation = Arrays.asList(
			"allstargames-en",
			"allstargames-de","allstargames-fr",
			"allstargames-it");

	/**
	 * 保存字符串资源的Properties
	 */
	private static Properties stringProperties;

	/**
	 * 初始化语言包,方法会根据传入的location进行加载
	 *
	 * @param location 调用它的源头 <ol>
	 *                 <li>如果是从 SNS->SDK 方向,则从SNS的配置文件中读取 -->
	 *                 <br><b>在KT中, 需要在sns_interface.xml中使用sdk_initialize_location<br></b>
	 *                 <li>如果没有对应的location,则加载没有文案的语言包.
	 *                 </ol>
	 */
	@SuppressLint("NewApi")
	public static void initLanguage(String location) throws Exception {

		DebugLog.e(TAG,"======================== 开始加载语言包 ========================");
		DebugLog.e(TAG,"\t传入的location为: " + location);

		// The location is turned into a raw resource id by LoctionEnum, which then drives the same
		// loader that setLanguage uses.
		int languageID = LoctionEnum.getLanguageIdByLocation(location);

		loadLanguageData(languageID);



		DebugLog.e(TAG,"======================== 语言包加载结束 ========================");

	}

	/**
	 * 加载对应语言包的具体实现
	 */
	private static void loadLanguageData(int languageID) throws Exception{
		// Reads the whole resource as key=value lines through a UTF-8 reader, so non-ASCII text in
		// the file is decoded correctly.
		InputStream is = GlobalDataCacheForMemorySingleton.getInstance.getApplication().getResources().openRawResource(languageID);
		InputStreamReader isr = new InputStreamReader(is, "utf-8");
		BufferedReader br = new BufferedReader(isr);
		// A fresh table is assigned on every load, so keys from an earlier language never survive
		// into the new one.
		stringProperties = new Properties();
		stringProperties.load(br);

		is.close();
		isr.close();
		br.close();
	}

	/**
	 * 根据key获取字符串(只支持String)
	 * @param stringEnum	key 的枚举
	 * @return 对应的String
	 */
	public static String getString(StringEnum stringEnum) {
		String returnString = "";
		// Both a missing key and a table not yet loaded give "" rather than null, so callers can
		// use the result directly.
		if(stringProperties != null) returnString = stringProperties.getProperty( stringEnum.name(),"");
		return returnString;
	}

	public static void setLanguage() throws Exception{
		// Any unknown or null language code resolves to the English file inside
		// LanguageRepository.
		int languageID = LanguageRepository.getLanguageIdByLanguage(Beldelin.getLang());
		loadLanguageData(languageID);
		// Reached only after the new table loaded, because a load failure throws before this line.
		FloatMenuItemEnum.getInstance.clearFloatMenu();
	}

	public static boolean hasInit(){
		// False until the first successful load assigns the table.
		return stringProperties != null;
	}

}

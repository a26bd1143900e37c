/*
 * Maps a location code string to a server host and a language resource id through a fixed table of
 * constants. Both lookups scan every constant and compare the code exactly and case-sensitively.
 * Each falls back when no code matches: getLanguageIdByLocation returns R.raw.language, and
 * getHostByLocation returns an empty string and logs the miss. Many codes share one host, so the
 * host alone does not identify a location.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.text.TextUtils;

import com.beldelin.sns.R;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

public enum LoctionEnum {
	debug("debug","test1.example",9999999),
	tw("tw","region1.example",LanguageRepository.LANGUAGE_TW),
	jp("jp","region2.example",LanguageRepository.LANGUAGE_JA),
	kr("kr","region3.example",LanguageRepository.LANGUAGE_KR),
	th("th","region4.example",LanguageRepository.LANGUAGE_TH),
	/**
	 * A host can include a path segment, e.g. "region5.example/svc", so callers get more than a
	 * bare domain.
	 */
	th_en("th-en","region5.example/svc",LanguageRepository.LANGUAGE_EN),

	vn("vn","region6.example",LanguageRepository.LANGUAGE_VN),
	/**
	 * Uses the same host and language as vn under a separate code.
	 */
	vn2("vn2","region6.example",LanguageRepository.LANGUAGE_VN),

	en("en","region5.example/svc",LanguageRepository.LANGUAGE_EN),
	fr("fr","region5.example/svc",LanguageRepository.LANGUAGE_FR),
	de("de","region5.example/svc",LanguageRepository.LANGUAGE_DE),
	it("it","region5.example/svc",LanguageRepository.LANGUAGE_IT),
	tr("tr","region7.example",LanguageRepository.LANGUAGE_TR),

	allstargames_en("allstargames-en","region5.example/svc",LanguageRepository.LANGUAGE_EN),
	eu_en("eu-en","region5.example/svc",LanguageRepository.LANGUAGE_EN),

	id_en("id-en","region8.example",LanguageRepository.LANGUAGE_EN),
	allstargames_fr("allstargames-fr","region5.example/svc",LanguageRepository.LANGUAGE_FR),
	allstargames_de("allstargames-de","region5.example/svc",LanguageRepository.LANGUAGE_DE),
	allstargames_it("allstargames-it","region5.example/svc",LanguageRepository.LANGUAGE_IT),

	pt("pt","region5.example/svc",LanguageRepository.LANGUAGE_PT),
	es("es","region5.example/svc",LanguageRepository.LANGUAGE_ES),
	pl("pl","region5.example/svc",LanguageRepository.LANGUAGE_PL),

	world_debug("world-debug","test2.example" , LanguageRepository.LANGUAGE_TW),
	world_tw("world-tw","region9.example" , LanguageRepository.LANGUAGE_TW),
	world_kr("world-kr","region10.example" , LanguageRepository.LANGUAGE_KR),
	world_jp("world-jp","region11.example" , LanguageRepository.LANGUAGE_JA),
	world_ru("world-ru","region12.example" , LanguageRepository.LANGUAGE_RU),
	world_eu("world-eu","region13.example" , LanguageRepository.LANGUAGE_EN),
	world_sgp("world-sgp","region14.example" , LanguageRepository.LANGUAGE_EN),
	world_br("world-br","region15.example" , LanguageRepository.LANGUAGE_PT),
	world_us("world-us","region16.example" , LanguageRepository.LANGUAGE_EN)
	;

	/**
	 * The code both lookups compare against; it can differ from the constant name, e.g. th_en
	 * holds "th-en".
	 */
	private String loaction;
	private String host;
	private int languageId;

	LoctionEnum(String loaction, String host, int languageId) {
		this.loaction = loaction;
		this.host = host;
		this.languageId = languageId;
	}

	/**
	 * A null or unknown code matches nothing and yields R.raw.language; e.g. "fr" returns
	 * LANGUAGE_FR.
	 */
	public static int getLanguageIdByLocation(String loaction){
		int languageId = R.raw.language;//没有找到对应语言包的时候,在返回一个没有文案的语言包

		// The loop does not stop at a match, but all codes are distinct, so at most one constant
		// can match.
		for(LoctionEnum le : LoctionEnum.values()){
			if(le.loaction.equals(loaction)){
				languageId = le.languageId;
			}
		}

		return languageId;
	}

	/**
	 * E.g. "world-kr" returns "region10.example", while "WORLD-KR" returns "" because the
	 * comparison is case-sensitive.
	 */
	public static String getHostByLocation(String location) {
		String host = "";

		for(LoctionEnum le : LoctionEnum.values()){
			if(le.loaction.equals(location)) host = le.host;
		}

		// Both branches log at error level; an empty result flags an unknown location code.
		if(TextUtils.isEmpty(host)) DebugLog.e(DebugLog.TAG,">>>>>>>>>>>>>> host为空,  location:  " + location + "  请排查该值是否正确  <<<<<<<<<<<<<<");
		else							DebugLog.e(DebugLog.TAG,"域名地址: "+ host);

		return host;
	}
}

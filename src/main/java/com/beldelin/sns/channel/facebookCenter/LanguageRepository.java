/*
 * Maps language and location codes to raw resource ids of the language property files. Several
 * aliases share one file, such as "kr" and "ko", or "de" and "allstargames-de". Both lookups fall
 * back to English for any key not in the table, including null.
 */
package com.beldelin.sns.channel.facebookCenter;

import com.beldelin.sns.R;

import java.util.HashMap;
import java.util.Map;

public class LanguageRepository {
    /**
     * Filled once by the static block; keys are matched exactly and case-sensitively, so "EN" does
     * not find the English entry.
     */
    private static Map<String, Integer> languageLs = new HashMap<String, Integer>();
    public final static int LANGUAGE_EN = R.raw.language_en;
    public final static int LANGUAGE_KR = R.raw.language_kr;
    public final static int LANGUAGE_TH = R.raw.language_th;
    public final static int LANGUAGE_VN = R.raw.language_vn;
    public final static int LANGUAGE_TR = R.raw.language_tr;
    public final static int LANGUAGE_TW = R.raw.language_tw;
    public final static int LANGUAGE_RU = R.raw.language_ru;
    public final static int LANGUAGE_CN = R.raw.language_cn;
    public final static int LANGUAGE_DE = R.raw.language_de;
    public final static int LANGUAGE_JA = R.raw.language_ja;
    public final static int LANGUAGE_FR = R.raw.language_fr;
    public final static int LANGUAGE_PT = R.raw.language_pt;
    public final static int LANGUAGE_IT = R.raw.language_it;
    public final static int LANGUAGE_PL = R.raw.language_pl;
    public final static int LANGUAGE_ES = R.raw.language_es;
    /**
     * Reachable only through the key "none", which lets a caller ask explicitly for this file.
     */
    public final static int LANGUAGE_NONE = R.raw.language;

    
    static {
    	languageLs.put("cn", LANGUAGE_CN);
        languageLs.put("zh-cn", LANGUAGE_CN);
        languageLs.put("en", LANGUAGE_EN);
        languageLs.put("kr", LANGUAGE_KR);
        languageLs.put("ko", LANGUAGE_KR);
        languageLs.put("th", LANGUAGE_TH);
        languageLs.put("vn", LANGUAGE_VN);
        languageLs.put("vi", LANGUAGE_VN);
        languageLs.put("tr", LANGUAGE_TR);
        languageLs.put("tw", LANGUAGE_TW);
        languageLs.put("zh-tw", LANGUAGE_TW);
        languageLs.put("ru", LANGUAGE_RU);
        languageLs.put("de", LANGUAGE_DE);
        // The allstargames- keys match the locations listed in BeldelinSnsLanguageConfigs, except
        // allstargames-en, which reaches English through the fallback.
        languageLs.put("allstargames-de", LANGUAGE_DE);
        languageLs.put("fr", LANGUAGE_FR);
        languageLs.put("allstargames-fr", LANGUAGE_FR);
        languageLs.put("pt", LANGUAGE_PT);
        languageLs.put("it", LANGUAGE_IT);
        languageLs.put("allstargames-it", LANGUAGE_IT);
        languageLs.put("ja", LANGUAGE_JA);
        languageLs.put("jp", LANGUAGE_JA);
        languageLs.put("pl", LANGUAGE_PL);
        languageLs.put("es", LANGUAGE_ES);
        languageLs.put("none", LANGUAGE_NONE);
 	}
    
	public static int getLanguageIdByLanguage(String language) {
		// Default used when the key is absent: "zh-hk" returns language_en, while "zh-tw" returns
		// language_tw.
		int languageId = R.raw.language_en;
		
		if(languageLs.containsKey(language)) {
			 languageId = languageLs.get(language);
		}

		return languageId;
	}
	
	/**
	 * Returns the code itself when it is a known key and "en" otherwise, so "vi" stays "vi" and
	 * "xx" becomes "en"; aliases are not normalised to one code.
	 */
	public static String containLanguage(String lang) {
		String ret = "en";
		if(languageLs.containsKey(lang)) {
			ret = lang;
		}
		return ret;
	}

}

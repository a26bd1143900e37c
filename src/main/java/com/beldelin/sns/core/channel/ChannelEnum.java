/*
 * Lists the supported channels, each with a name, the fully qualified class name of its SDK engine
 * helper, and an integer code. valueOfName maps a name string back to its constant.
 */
package com.beldelin.sns.core.channel;

public enum ChannelEnum {

	kakao("kakao", "com.beldelin.sns.channel.kakao.EngineHelperForKakao", 0),
	facebook("facebook", "com.beldelin.sns.channel.facebook.EngineHelperForFacebook", 1),
	facebookCenter("facebookCenter", "com.beldelin.sns.channel.facebookCenter.EngineHelperForFacebookCenter", 2), 
	line("line", "com.beldelin.sns.channel.line.EngineHelperForLine", 3), 
	ggplus("ggplus", "", 4),
	KLCCN("KLCCN", "com.beldelin.sns.channel.klccn.EngineHelperForKLCCN", 5);

	private String name;
	private String ingineHelperForSdkClassName;
	private int code;

	private ChannelEnum(String name, String ingineHelperForSdkClassName, int code) {
		this.name = name;
		this.ingineHelperForSdkClassName = ingineHelperForSdkClassName;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getIngineHelperForSdkClassName() {
		return ingineHelperForSdkClassName;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Scans the constants in declaration order and compares getName exactly and case-sensitively.
	 * A null or unknown name returns null, so callers must check the result. For example "line"
	 * returns line, while "Line" returns null.
	 */
	public static ChannelEnum valueOfName(String name) {
		for (ChannelEnum item : ChannelEnum.values()) {
			if (item.getName().equals(name)) {
				return item;
			}
		}

		return null;
	}
}

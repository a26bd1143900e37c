package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import java.io.Serializable;

/**
 * 悬浮窗菜单中的一个按钮
 */
public class FloatMenuItem implements Serializable {

	private static final long serialVersionUID = -4390541217452935530L;

	/** 按钮标题 */
	private String title;
	/** 运营页面的链接地址 */
	private String url;
	/** 按钮图标的 drawable 名称 */
	private String picname;
	/** 运营页面的横竖屏: 1 竖屏, 2 横屏 */
	private int screen;
	/** 点击按钮时调用的 OnFlaotMenuItemClickListener 方法名 */
	private String methodName;

	public FloatMenuItem(String title, String url, String picname, int screen, String methodName) {
		this.title = title;
		this.url = url;
		this.picname = picname;
		this.screen = screen;
		this.methodName = methodName;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getPicname() {
		return picname;
	}

	public int getScreen() {
		return screen;
	}

	public String getMethodName() {
		return methodName;
	}
}

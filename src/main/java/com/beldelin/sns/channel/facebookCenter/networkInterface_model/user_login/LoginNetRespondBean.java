package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import java.io.Serializable;
import java.util.List;

public final class LoginNetRespondBean implements Serializable {

	private static final long serialVersionUID = 2817452087410927376L;

	private String retcode;

	/** 悬浮窗是否仅对 Facebook 登录的用户显示 */
	private boolean show_only_fb;

	/** 服务器配置的悬浮窗菜单按钮 */
	private List<FloatMenuItem> ext_buttons;

	public LoginNetRespondBean(String retcode, boolean show_only_fb, List<FloatMenuItem> ext_buttons) {
		this.retcode = retcode;
		this.show_only_fb = show_only_fb;
		this.ext_buttons = ext_buttons;
	}

	public String getRetcode() {
		return retcode;
	}

	public boolean isShowOnlyFb() {
		return show_only_fb;
	}

	public List<FloatMenuItem> getExtButtons() {
		return ext_buttons;
	}
}

/*
 * Builds and caches the single list of float-menu entries that FloatView draws. init fetches
 * server-defined buttons with one login request and may switch FloatView's shared button state to
 * HIDE. It then appends a locally built hide entry last, and that entry's presence marks the menu
 * as built.
 */
package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.StringEnum;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.FloatMenuItem;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.LoginNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.LoginNetRespondBean;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

import java.util.ArrayList;

public enum FloatMenuItemEnum {
	getInstance;
	
	/**
	 * Rebuilt on each init run. Before the first run it is null and the list is empty, so hasInit
	 * returns false.
	 */
	private FloatMenuItem hideItem;
	private ArrayList<FloatMenuItem> floatMenu = new ArrayList<>();
	
	/**
	 * Swaps in a new list rather than clearing, so a list returned earlier by getFloatMenu keeps
	 * its old entries.
	 */
	private void resetFloatMenu(){
		floatMenu=new ArrayList<>();
	}
	
	/**
	 * Empties the list in place, so callers holding it see it empty and the next init call fetches
	 * again.
	 */
	public void clearFloatMenu(){
		floatMenu.clear();
	}
	
	public void init(){
		if(!hasInit()){
			BeldelinSNSErrorBean errorBeanOUT=new BeldelinSNSErrorBean();
			// The response comes back as the return value, null on failure, with the error text
			// written into errorBeanOUT.
			LoginNetRespondBean respondBean= SimpleNetworkEngineSingleton.getInstance.synchronousRequestDomainBean(new LoginNetRequestBean(), errorBeanOUT);
			if(respondBean==null) {
				DebugLog.e(DebugLog.TAG,"获取按钮菜单失败，原因：\n"+errorBeanOUT.getMsg());
			}else if(!"1".equals(respondBean.getRetcode())){// 当请求到了数据 且没有发生异常，则读取servre返回的按钮菜单数据
				/* 生成接口请求回的按钮菜单 */
				resetFloatMenu();
				if(respondBean.isShowOnlyFb()){// 是否仅在Facebook登录时显示
					if( !Beldelin.getUname().endsWith("@facebook")){ // 判断uname是是否是以"@facebook"结尾的
						// Only the shared state changes here; FloatView.show then throws instead
						// of displaying the button.
						FloatView.float_button_state= FloatView.FLOAT_BUTTON_STATE.HIDE;
					}
				}
				for(FloatMenuItem item: respondBean.getExtButtons()){
					floatMenu.add(item);
				}
			}
			/* 将隐藏按钮加入菜单的最后一位 */
			hideItem=new FloatMenuItem(BeldelinSnsLanguageConfigs.getString(StringEnum.HIDE_BUTTON_TITLE)
					,"","beldelin_fb_float_hide_button",1,"onHideButtonLayoutClick");
			// Appended even after a null response or retcode "1", where the old list is kept. A
			// failed fetch therefore still counts as built, and init does not retry until
			// clearFloatMenu runs.
			floatMenu.add(hideItem);
		}
	}
	
	private boolean hasInit(){
		return floatMenu.contains(hideItem);
	}
	
	/**
	 * Returns the live list, not a copy; FloatView sizes and fills its menu from it.
	 */
	public ArrayList<FloatMenuItem> getFloatMenu(){
		return floatMenu;
	}
}

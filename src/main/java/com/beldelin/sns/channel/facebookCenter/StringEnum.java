/*
 * Lists identifiers for the Facebook center's user-facing strings, grouped as general, gifts,
 * friend circle, fans page and request panel; the constants carry no text of their own.
 */
package com.beldelin.sns.channel.facebookCenter;

/** 字符串id */
  public enum StringEnum {
//=====================通用=========================
		AssetsDirName,
		MESSAGE_CENTER_TITLE,
	    FRIEND_CIRCLE_TITLE,
	    FRIENDS_REQUEST_TITLE,
	    SHARE_GAME_TITLE,
	    SPREAD_PAGE_TITLE,
		USER_CENTER_TITLE,
		
		HIDE_BUTTON_TITLE,
		CHECK_YOUR_CONNECTION,
		BACK_TO_GAME,
		BELDELIN_FB_HTTPERROR,
		
		FB_REQUEST_ERROR_MSG,
		/**
		 * The lower-case f here and in fB_SHARE_SUCCESS_MSG is part of the identifier, so any
		 * reference must use this exact spelling.
		 */
		fB_REQUEST_SUCCESS_MSG,
		FB_SHARE_ERROR_MSG,
		fB_SHARE_SUCCESS_MSG,
		FB_AUTHORIZE_FRIENDSLIST_FAILD_MSG,
		
		
		HTTP_ERROR,
		LOADING_MSG,
		REQUEST_SEND_SUCCESS,
		
		INVITE_FRIENDS_MESSAGE,
		AUTHORIZATION_MESSAGE,
		SELECT_FRIENDS_MSG,
		
		
//=======================礼物===========================
		RECEVICE_SUCCESS,
		RECEVICE_FAILD,

//=======================好友圈===========================
		HIDE_BUTTON_MESSAGE,
		HIDE_BUTTON_OK,
		HIDE_BUTTON_CANCEL,

//=======================粉丝页面==================================
		FANS_PAGE_TITLE,
		
//=======================请求面板==================================
		SEND_REQUEST_BUTTON,
		BACK_TO_GAME_BUTTON,
		RECEVICE_BUTTON,
		INVITE_FRIENDS_BUTTON,
		GIVE_BUTTON,
		GIVE_GIFT_BUTTON,
		/**
		 * Adding a constant after this one needs a comma here, and appending keeps existing
		 * ordinal() values unchanged.
		 */
		ASK_GIFT_BUTTON
		
  }

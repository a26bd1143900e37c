package com.beldelin.sns.channel.facebookCenter.tools;

/**
 * Facebook请求(Game Request)对话框的参数
 */
public class FbRequestBean {

	/**
	 * set_propslog 接口的操作类型：1 赠送，2 索要，3 邀请
	 */
	public enum SETPROPSLOG_ACTION {
		SEND("1", "_send"), ASKFOR("2", "_askfor"), INVITE("3", "_invite");

		private final String actionId;
		private final String tag;

		SETPROPSLOG_ACTION(String actionId, String tag) {
			this.actionId = actionId;
			this.tag = tag;
		}

		public String getActionId() {
			return actionId;
		}

		public String getTag() {
			return tag;
		}
	}

	/** 接收者的Facebook id（或邀请token），以逗号分隔 */
	private final String to;
	private final String title;
	private final String message;
	private final boolean isInvite;
	private final SETPROPSLOG_ACTION action;
	private final String objectId;

	private FbRequestBean(FbRequestBeanBuilder builder) {
		this.to = builder.to;
		this.title = builder.title;
		this.message = builder.message;
		this.isInvite = builder.isInvite;
		this.action = builder.action;
		this.objectId = builder.objectId;
	}

	public String getTo() {
		return to;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public boolean isInvite() {
		return isInvite;
	}

	public SETPROPSLOG_ACTION getAction() {
		return action;
	}

	public String getObjectId() {
		return objectId;
	}

	public static class FbRequestBeanBuilder {
		private final String to;
		private final String title;
		private final String message;
		private final boolean isInvite;
		private final SETPROPSLOG_ACTION action;
		private String objectId = "";

		public FbRequestBeanBuilder(String to, String title, String message, boolean isInvite, SETPROPSLOG_ACTION action) {
			this.to = to;
			this.title = title;
			this.message = message;
			this.isInvite = isInvite;
			this.action = action;
		}

		public FbRequestBeanBuilder setObjectId(String objectId) {
			this.objectId = objectId;
			return this;
		}

		public FbRequestBean build() {
			return new FbRequestBean(this);
		}
	}
}

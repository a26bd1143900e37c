package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

public class SetPropsLogNetRequestBean {

	private String senderid = "";//发送者 facebook id

	private String receiverid = "";//接收者 facebook id, 多个时以逗号分隔

	private String actionid = "";//动作id

	private String objectid = "";//游戏道具的 object id

	private String requestid = "";//facebook 请求id

	public SetPropsLogNetRequestBean(String senderid, String receiverid,
			String actionid, String objectid, String requestid) {
		this.senderid = senderid;
		this.receiverid = receiverid;
		this.actionid = actionid;
		this.objectid = objectid;
		this.requestid = requestid;
	}

	public String getSenderid() {
		return senderid;
	}

	public String getReceiverid() {
		return receiverid;
	}

	public String getActionid() {
		return actionid;
	}

	public String getObjectid() {
		return objectid;
	}

	public String getRequestid() {
		return requestid;
	}
}

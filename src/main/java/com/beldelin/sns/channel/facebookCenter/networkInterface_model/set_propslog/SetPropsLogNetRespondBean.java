package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

import java.io.Serializable;

public final class SetPropsLogNetRespondBean implements Serializable {

	private static final long serialVersionUID = 5114861962032498571L;

	private String retmsg;

	public SetPropsLogNetRespondBean(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getRetmsg() {
		return retmsg;
	}
}

package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

import java.io.Serializable;

public final class GetNoReadNetRespondBean implements Serializable {

	private static final long serialVersionUID = -2745908118264861374L;

	/** 未读消息数 */
	private int no_read;

	public GetNoReadNetRespondBean(int no_read) {
		this.no_read = no_read;
	}

	public int getNo_read() {
		return no_read;
	}
}

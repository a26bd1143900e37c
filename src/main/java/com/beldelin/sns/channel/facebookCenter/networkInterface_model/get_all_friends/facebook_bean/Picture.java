/*
 * Wraps one PictureData, and the no-argument constructor fills in a default one, so getData is
 * non-null there.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean;

public class Picture {
	private PictureData data;

	public Picture() {
		this.data = new PictureData();
	}

	public Picture(PictureData data) {
		this.data = data;
	}

	public PictureData getData() {
		return data;
	}
	
	
}

/*
 * Holds a picture's URL and whether it is a silhouette. The no-argument constructor sets these to
 * false and an empty string, not null.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean;

public class PictureData {
	private boolean is_silhouette;
	private String url;
	
	public PictureData() {
		this.is_silhouette = false;
		this.url = "";
	}
	public PictureData(boolean is_silhouette, String url) {
		this.is_silhouette = is_silhouette;
		this.url = url;
	}
	public boolean isIs_silhouette() {
		return is_silhouette;
	}
	public String getUrl() {
		return url;
	}
	
	
}

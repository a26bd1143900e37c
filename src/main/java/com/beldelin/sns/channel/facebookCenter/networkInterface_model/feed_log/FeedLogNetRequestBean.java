/*
 * Carries the post id for a feed-log request, fixed at construction.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.feed_log;

public class FeedLogNetRequestBean {
	private String postId;
	
	public FeedLogNetRequestBean(String postId) {
		this.postId = postId;
	}
	public String getPostId() {
		return postId;
	}
	

}

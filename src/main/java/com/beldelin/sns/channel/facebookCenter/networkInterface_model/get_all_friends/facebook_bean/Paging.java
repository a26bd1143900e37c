/*
 * Holds the paging links and cursors from a friend-list response.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.facebook_bean;

public class Paging {
	private String next;
	private String previous;
	private Cursors cursors;
	
	/**
	 * Defaults to empty strings and a fresh Cursors, so a default Paging never yields null from
	 * its getters.
	 */
	public Paging() {
		this.next = "";
		this.previous = "";
		this.cursors = new Cursors();
	}
	public Paging(String next, String previous, Cursors cursors) {
		this.next = next;
		this.previous = previous;
		this.cursors = cursors;
	}
	public String getNext() {
		return next;
	}
	public String getPrevious() {
		return previous;
	}
	public Cursors getCursors() {
		return cursors;
	}
	
	
}

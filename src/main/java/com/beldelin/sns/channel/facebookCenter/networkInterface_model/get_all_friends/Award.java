/*
 * Serializable holder of one award entry in the friend-list result: two image strings and a
 * message string, set through the full constructor or through the setters.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import java.io.Serializable;

public class Award implements Serializable{

	private static final long serialVersionUID = -3813972058855142347L;
	private String prompt_img;
	private String bottom_img;
	private String prompt_msg;
	
	/**
	 * The no-argument form leaves all three fields null until the setters fill them.
	 */
	public Award() {	}

	/**
	 * Arguments are stored in the order given, with no checks.
	 */
	public Award(String prompt_img, String bottom_img, String prompt_msg) {
		this.prompt_img = prompt_img;
		this.bottom_img = bottom_img;
		this.prompt_msg = prompt_msg;
	}

	public String getPrompt_img() {
		return prompt_img;
	}

	public void setPrompt_img(String prompt_img) {
		this.prompt_img = prompt_img;
	}

	public String getBottom_img() {
		return bottom_img;
	}

	public void setBottom_img(String bottom_img) {
		this.bottom_img = bottom_img;
	}

	public String getPrompt_msg() {
		return prompt_msg;
	}

	public void setPrompt_msg(String prompt_msg) {
		this.prompt_msg = prompt_msg;
	}
	
	
}

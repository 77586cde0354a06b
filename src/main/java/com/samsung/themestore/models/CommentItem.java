/*
 * Read-only holder for one entry of a comments reply; its fields have no setters, so they are
 * filled when the reply is parsed.
 */
package com.samsung.themestore.models;

/**
 * One user comment with its star rating.
 */
public class CommentItem {
	private String userName;
	private String releaseTime;
	private String content;
	/**
	 * The number of stars this user gave.
	 */
	private int starNum;

	public String getUserName() {
		return userName;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public String getContent() {
		return content;
	}

	public int getStarNum() {
		return starNum;
	}
}

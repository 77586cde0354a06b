/*
 * Process-wide user record filled after start-up registration.
 */
package com.samsung.themestore.models;

/**
 * The app's user as registered with the server at start-up.
 */
public class User {
	/**
	 * Created eagerly when the class loads, so getSingleton never returns null and all callers
	 * share one record.
	 */
	private static final User singleton = new User();
	private String userID;
	private String nickName;
	private boolean isSuccess;

	public static User getSingleton() {
		return singleton;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Whether the start-up registration succeeded.
	 */
	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}

/*
 * Base type every reply model extends, so a caller can check the return code before reading the
 * reply's result.
 */
package com.samsung.themestore.models;

/**
 * Common part of every server reply: return code (1 means success) and message.
 */
public class BaseModel {
	private int returnCode;
	private String returnMessage;

	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * Only the code has a setter; the message is filled from the reply alone.
	 */
	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}
}

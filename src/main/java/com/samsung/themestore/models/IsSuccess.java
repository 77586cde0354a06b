/*
 * Feedback reply model whose result holds a single flag.
 */
package com.samsung.themestore.models;

/**
 * Feedback reply.
 */
public class IsSuccess extends BaseModel {
	private Success result;

	public Success getResult() {
		return result;
	}

	public static class Success {
		private boolean isSuccess;

		public boolean isIsSuccess() {
			return isSuccess;
		}
	}
}

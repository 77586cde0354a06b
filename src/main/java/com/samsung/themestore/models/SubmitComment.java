/*
 * Comment or rating reply model whose result holds one flag.
 */
package com.samsung.themestore.models;

/**
 * Comment or rating submission reply; when refused, the message says why.
 */
public class SubmitComment extends BaseModel {
	private CommentResult result;

	public CommentResult getResult() {
		return result;
	}

	public static class CommentResult {
		/**
		 * The reply's own success flag, separate from the return code in BaseModel.
		 */
		private boolean boolComment;

		public boolean isBoolComment() {
			return boolComment;
		}
	}
}

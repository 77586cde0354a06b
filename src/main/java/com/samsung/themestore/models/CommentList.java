/*
 * Comments reply model: one result object with the average rating, total count, per-star shares
 * and the current page of comments.
 */
package com.samsung.themestore.models;

import java.util.List;

/**
 * Comments reply: rating summary and one page of comments.
 */
public class CommentList extends BaseModel {
	private Comment result;

	public Comment getResult() {
		return result;
	}

	public static class Comment {
		/**
		 * The average comes as text, so it has to be parsed before any arithmetic.
		 */
		private String avgNum;
		/**
		 * Total comments for the theme, not just the ones on this page.
		 */
		private int overAllCommentNum;
		/**
		 * Share of each rating in percent, one star at index 0 to five stars at index 4.
		 */
		private List<StarPercent> starper;
		private List<CommentItem> commentcount;

		public String getAvgNum() {
			return avgNum;
		}

		public int getOverAllCommentNum() {
			return overAllCommentNum;
		}

		public List<StarPercent> getStarper() {
			return starper;
		}

		public List<CommentItem> getCommentcount() {
			return commentcount;
		}
	}

	public static class StarPercent {
		/**
		 * A whole-number percentage; for example, starper.get(4).StarPer is the five-star share.
		 */
		public int StarPer;
	}
}

/*
 * Start-up registration reply model wrapping one result object.
 */
package com.samsung.themestore.models;

/**
 * Start-up registration reply: the user's id and name and the current cover picture.
 */
public class GetIDAndPic extends BaseModel {
	private IDAndPic result;

	public IDAndPic getResult() {
		return result;
	}

	public static class IDAndPic {
		private String userID;
		private String userName;
		private String picURL;
		/**
		 * A number that comes with the cover picture in the reply; it is exposed as given.
		 */
		private int coverNum;

		public String getUserID() {
			return userID;
		}

		public String getUserName() {
			return userName;
		}

		public String getPicURL() {
			return picURL;
		}

		public int getCoverNum() {
			return coverNum;
		}
	}
}

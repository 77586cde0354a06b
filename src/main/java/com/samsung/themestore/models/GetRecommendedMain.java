/*
 * Theme detail reply model: the full theme description, including its package name, file address,
 * share picture and preview addresses.
 */
package com.samsung.themestore.models;

/**
 * Theme detail reply.
 */
public class GetRecommendedMain extends BaseModel {
	private RecommendedMain result;

	public RecommendedMain getResult() {
		return result;
	}

	/**
	 * Lets a caller swap in a detail object, for example one held by a MyTheme.
	 */
	public void setResult(RecommendedMain result) {
		this.result = result;
	}

	/**
	 * The preview picture addresses of the theme.
	 */
	public String[] getImageUrls() {
		// Reads the nested object's private field directly, which Java allows within the outer
		// class; result must not be null, or this throws.
		return result.imageUrls;
	}

	/**
	 * The theme description itself; MyTheme holds one of these.
	 */
	public static class RecommendedMain {
		private int themeID;
		private String themeName;
		private String packageName;
		private String phoneName;
		private String fileURL;
		private String sharePic;
		private String designer;
		private String producers;
		/**
		 * Text as the server sends it, not a byte count.
		 */
		private String size;
		private String edition;
		private String updateTime;
		/**
		 * Average rating as a float, unlike CommentList's text average.
		 */
		private float grade;
		private String introduction;
		/**
		 * Has no getter of its own; it is read through getImageUrls on the outer reply.
		 */
		private String[] imageUrls;

		public int getThemeID() {
			return themeID;
		}

		public String getThemeName() {
			return themeName;
		}

		public String getPackageName() {
			return packageName;
		}

		public String getPhoneName() {
			return phoneName;
		}

		public String getFileURL() {
			return fileURL;
		}

		public String getSharePic() {
			return sharePic;
		}

		public String getDesigner() {
			return designer;
		}

		public String getProducers() {
			return producers;
		}

		public String getSize() {
			return size;
		}

		public String getEdition() {
			return edition;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public float getGrade() {
			return grade;
		}

		public String getIntroduction() {
			return introduction;
		}
	}
}

/*
 * Reply model for both carousel and banner requests; the result is a list of items.
 */
package com.samsung.themestore.models;

import java.util.List;

/**
 * Carousel or banner reply: each item leads to one topic's theme list.
 */
public class GetRecommendedList extends BaseModel {
	private List<BannerItem> result;

	public List<BannerItem> getResult() {
		return result;
	}

	public static class BannerItem {
		/**
		 * Kept as a string; BannerRouter passes it unchanged as the "index" extra.
		 */
		private String themeListID;
		private String bannerName;
		private String picURL;

		public String getThemeListID() {
			return themeListID;
		}

		public String getBannerName() {
			return bannerName;
		}

		public String getPicURL() {
			return picURL;
		}
	}
}

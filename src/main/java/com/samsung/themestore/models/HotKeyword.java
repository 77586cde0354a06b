/*
 * Hot words reply model: the search box hint text and one page of hot words.
 */
package com.samsung.themestore.models;

import java.util.List;

/**
 * Hot search words reply: the word for the search box hint and one page of hot words.
 */
public class HotKeyword extends BaseModel {
	private HotKeywords result;

	public HotKeywords getResult() {
		return result;
	}

	public static class HotKeywords {
		/**
		 * The word shown as the search box hint.
		 */
		private String text;
		private List<HotKeywordItem> arrayItem;

		public String getText() {
			return text;
		}

		public List<HotKeywordItem> getArrayItem() {
			return arrayItem;
		}
	}

	public static class HotKeywordItem {
		private String searchWordName;

		public String getSearchWordName() {
			return searchWordName;
		}
	}
}

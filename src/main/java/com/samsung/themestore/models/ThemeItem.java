/*
 * Display wrapper built by copying a server item and adding fields that only the client sets.
 */
package com.samsung.themestore.models;

/**
 * A theme as a list shows it: the server's item plus the page it is listed on, the search keyword
 * to highlight, the shade style and the ranking badge.
 */
public class ThemeItem extends NetworkThemeItem {
	public enum RankingEnum {
		noTop, top1, top2, top3
	}

	private String mPageName;
	private String keyText;
	private int shade;
	/**
	 * Starts as noTop, so only items given a badge show one.
	 */
	private RankingEnum mRanking = RankingEnum.noTop;

	/**
	 * The values are copied, not wrapped, so later changes to the source item do not reach this
	 * one.
	 */
	public ThemeItem(NetworkThemeItem item, String pageName) {
		themeID = item.themeID;
		themeName = item.themeName;
		picURL = item.picURL;
		cost = item.cost;
		bFree = item.bFree;
		mPageName = pageName;
	}

	public String getmPageName() {
		return mPageName;
	}

	public String getKeyText() {
		return keyText;
	}

	public void setKeyText(String keyText) {
		this.keyText = keyText;
	}

	public int getShade() {
		return shade;
	}

	public void setShade(int shade) {
		this.shade = shade;
	}

	public RankingEnum getmRanking() {
		return mRanking;
	}

	public void setmRanking(RankingEnum mRanking) {
		this.mRanking = mRanking;
	}
}

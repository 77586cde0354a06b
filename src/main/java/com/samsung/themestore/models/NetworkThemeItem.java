/*
 * Server list item whose fields are package-private, so ThemeItem in the same package can copy
 * them directly.
 */
package com.samsung.themestore.models;

/**
 * One theme of a list as the server sends it.
 */
public class NetworkThemeItem {
	/**
	 * Used as the theme id when a detail is requested.
	 */
	int themeID;
	String themeName;
	String picURL;
	float cost;
	boolean bFree;

	public int getThemeID() {
		return themeID;
	}

	public String getThemeName() {
		return themeName;
	}

	public String getPicURL() {
		return picURL;
	}

	public float getCost() {
		return cost;
	}

	/**
	 * True while the theme is free for a limited time.
	 */
	public boolean getbFree() {
		return bFree;
	}
}

/*
 * Pairs a theme's detail with two local flags that the app updates as the theme is installed and
 * applied.
 */
package com.samsung.themestore.models;

import com.samsung.themestore.models.GetRecommendedMain.RecommendedMain;

/**
 * A theme of the user's: its detail, whether its package is installed and whether it is the theme
 * in use.
 */
public class MyTheme {
	private RecommendedMain mData;
	/**
	 * False until set; nothing in this class checks the package.
	 */
	private boolean install;
	/**
	 * False until set; the app sets it to mark the applied theme.
	 */
	private boolean currentTheme;

	public MyTheme(RecommendedMain mData) {
		this.mData = mData;
	}

	public RecommendedMain getmData() {
		return mData;
	}

	public boolean isInstall() {
		return install;
	}

	public void setInstall(boolean install) {
		this.install = install;
	}

	public boolean isCurrentTheme() {
		return currentTheme;
	}

	public void setCurrentTheme(boolean currentTheme) {
		this.currentTheme = currentTheme;
	}
}

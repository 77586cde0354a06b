/*
 * Shared page-of-themes reply whose result items are later wrapped in ThemeItem for display.
 */
package com.samsung.themestore.models;

import java.util.List;

/**
 * A page of themes: recommended, ranking, topic, class and search lists all use this reply.
 */
public class GetThirdRecommendedList extends BaseModel {
	private List<NetworkThemeItem> result;

	public List<NetworkThemeItem> getResult() {
		return result;
	}
}

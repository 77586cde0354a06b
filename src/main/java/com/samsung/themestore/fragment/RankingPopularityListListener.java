/*
 * Maps the popularity list's load-more and refresh gestures onto ranking-list API calls of 9
 * items, with the fragment's popularityPage as the page index.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.util.Logger;

class RankingPopularityListListener implements ThemeListFragment.ThemeListListener {

	final RankingFragment fragment;

	RankingPopularityListListener(RankingFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(int index) {
		// The index argument is unused; popularityPage is advanced by
		// RankingPopularityMoreCallback after a non-empty page.
		fragment.activity.getApiClient().requestRankingList(fragment.popularityPage, 9,
				RankingFragment.LIST_TYPE_POPULARITY, fragment.popularityMoreCallback);
	}

	@Override
	public void onRefresh() {
		Logger.log("onRefresh");

		// Refresh resets to page 0 and routes the answer to popularityCallback, not to the append
		// callback.
		fragment.popularityPage = 0;
		fragment.activity.getApiClient().requestRankingList(fragment.popularityPage, 9,
				RankingFragment.LIST_TYPE_POPULARITY, fragment.popularityCallback);
	}

}

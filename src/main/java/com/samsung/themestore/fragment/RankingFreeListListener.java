/*
 * Turns the free ranking list's load-more and refresh gestures into ranking-list API calls of 9
 * items, with the fragment's freePage counter as the page index.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.util.Logger;

class RankingFreeListListener implements ThemeListFragment.ThemeListListener {

	final RankingFragment fragment;

	RankingFreeListListener(RankingFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(int index) {
		Logger.log("freeListCallback onLoadMore");
		// The index argument is ignored; the page sent is fragment.freePage, which
		// RankingFreeMoreCallback increments after a non-empty page.
		fragment.activity.getApiClient().requestRankingList(fragment.freePage, 9, RankingFragment.LIST_TYPE_FREE,
				fragment.freeMoreCallback);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 0 and sends the answer to freeCallback instead of the append
		// path in freeMoreCallback.
		fragment.freePage = 0;
		fragment.activity.getApiClient().requestRankingList(fragment.freePage, 9, RankingFragment.LIST_TYPE_FREE,
				fragment.freeCallback);
	}

}

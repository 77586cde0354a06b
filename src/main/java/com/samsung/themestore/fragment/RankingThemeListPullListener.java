/*
 * Forwards a ranking theme list's load-more gesture to the fragment's listener when one is set,
 * passing the adapter's loaded page count, or 0 when there is no adapter yet. Pull-to-refresh does
 * nothing here.
 */
package com.samsung.themestore.fragment;

import me.maxwin.view.XListView;

class RankingThemeListPullListener implements XListView.IXListViewListener {

	final RankingThemeListFragment fragment;

	RankingThemeListPullListener(RankingThemeListFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (fragment.listener != null) {
			fragment.listener
					.onLoadMore(fragment.adapter == null ? 0 : fragment.adapter
							.getLoadedPageCount());
		}

	}

}

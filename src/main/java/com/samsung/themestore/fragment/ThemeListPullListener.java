/*
 * Routes a theme list's pull gestures. When the fragment has a listener, refresh and load-more go
 * to it. Otherwise the fragment's lastRequest is reused, with its start index reset or advanced,
 * and loaded again; with neither set, nothing happens.
 */
package com.samsung.themestore.fragment;

import me.maxwin.view.XListView;

class ThemeListPullListener implements XListView.IXListViewListener {

	final ThemeListFragment fragment;

	ThemeListPullListener(ThemeListFragment fragment) {
		super();

		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		if (fragment.listener != null) {
			fragment.listener.onRefresh();
		} else if (fragment.lastRequest != null) {
			// Resetting to 0 makes ThemeClassListCallback clear the old items before appending the
			// reloaded ones.
			fragment.lastRequest.setStartIndex(0);			
			fragment.loadRequest(fragment.lastRequest);
		}
	}

	@Override
	public void onLoadMore() {
		if (fragment.listener != null) {
			fragment.listener.onLoadMore(fragment.adapter.getLoadedPageCount());
		} else if (fragment.lastRequest != null) {

			// The start index grows by one per load-more, e.g. 0 then 1 then 2, and
			// ThemeClassListCallback clears the list only when it is 0.
			fragment.lastRequest.setStartIndex(fragment.lastRequest.getStartIndex() + 1);
			fragment.loadRequest(fragment.lastRequest);
		}
	}
}

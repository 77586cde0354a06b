/*
 * Drives the recommend page's list. Pull-to-refresh resets paging and reloads through requestData.
 * Load-more asks for a page of 9 third-list items, which moreListCallback appends.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.activity.MainActivity;

import me.maxwin.view.XListView;

class RecommendPullListener implements XListView.IXListViewListener {

	final RecommendFragment fragment;

	RecommendPullListener(RecommendFragment fragment) {
		super();

		this.fragment = fragment;
	}
	
	 @Override
	 public void onRefresh() {
	         // The page goes back to 0 before reloading; load-more below sends this counter as the
	         // page index.
	         fragment.page = 0;
	         
	         fragment.requestData();
	 }

	 @Override
	 public void onLoadMore() {
		 
		 ((MainActivity) fragment.getActivity()).getApiClient().getThirdRecommendedList(fragment.page, 9, fragment.moreListCallback);
	 }
}

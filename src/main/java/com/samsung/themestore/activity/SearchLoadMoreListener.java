/*
 * Load-more handler for search results. Each pull requests page searchPage of keyword with a size
 * of 9 and hands the reply to searchCallback. Refresh does nothing.
 */
package com.samsung.themestore.activity;

import me.maxwin.view.XListView;

class SearchLoadMoreListener implements XListView.IXListViewListener {
    final SearchActivity searchActivity;

    SearchLoadMoreListener(SearchActivity searchActivity) {this.searchActivity = searchActivity;}

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        searchActivity.getApiClient().search(searchActivity.keyword, searchActivity.searchPage, 9, searchActivity.searchCallback);
    }
}

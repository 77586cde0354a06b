/*
 * Requests another set of hot keywords at the current hotPage, which HotWordsCallback advances
 * after each response.
 */
package com.samsung.themestore.activity;

import android.view.View;

class HotWordsRefreshListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	
	HotWordsRefreshListener(SearchActivity activity){
		this.searchActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		searchActivity.getApiClient().getHotKeywords(searchActivity.hotPage,searchActivity.hotWordsCallback);
	}
}

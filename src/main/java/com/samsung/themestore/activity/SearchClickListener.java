/*
 * Starts a search from the keyword box. An empty box falls back to the hint set from the hot
 * keywords; if there is no hint either, a toast is shown and nothing is requested. Otherwise old
 * results are cleared and page 0 of nine items is requested.
 */
package com.samsung.themestore.activity;

import android.text.TextUtils;
import android.view.View;

import com.samsung.themestore.R;

class SearchClickListener implements View.OnClickListener{
	final SearchActivity searchActivity;
	
	SearchClickListener(SearchActivity activity){
		this.searchActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		String keyword=searchActivity.keywordEdit.getText().toString();
		if(TextUtils.isEmpty(keyword)){
			if(!TextUtils.isEmpty(searchActivity.keywordEdit.getHint())){
				keyword=searchActivity.keywordEdit.getHint().toString();
			}else{
				searchActivity.showToastById(R.string.search_conent_cant_null);
				return;
			}
		}
		searchActivity.searchAdapter.clearItems();
		searchActivity.keyword=keyword;
		searchActivity.searchPage=0;
		searchActivity.getApiClient().search(keyword, searchActivity.searchPage, 9,searchActivity.searchCallback);
	}
}

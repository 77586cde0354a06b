/*
 * Searches for a tapped hot word. The word fills the keyword box and becomes the keyword, old
 * results are cleared, and page 0 is requested with nine items per page.
 */
package com.samsung.themestore.activity;

import android.view.View;
import android.widget.TextView;

class HotWordClickListener implements View.OnClickListener {
	final SearchActivity searchActivity;
	
	HotWordClickListener(SearchActivity activity){
		searchActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		searchActivity.searchAdapter.clearItems();
		TextView wordText=(TextView)v;
		searchActivity.keywordEdit.setText(wordText.getText());
		searchActivity.keyword=wordText.getText().toString();
		searchActivity.searchPage=0;
		searchActivity.getApiClient().search(searchActivity.keyword, searchActivity.searchPage,9,searchActivity.searchCallback);
	}
}

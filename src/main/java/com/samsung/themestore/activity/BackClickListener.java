/*
 * Closes the search screen by finishing its activity when the back button is tapped.
 */
package com.samsung.themestore.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final SearchActivity searchActivity;
	
	BackClickListener(SearchActivity activity){
		this.searchActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		searchActivity.finish();
	}
};

/*
 * Opens the search screen from the theme detail title bar with no extras, so it starts on the
 * hot-keyword view.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
	final ThemeDetailActivity themeDetailActivity;
	
	SearchOpenClickListener(ThemeDetailActivity activity){
		themeDetailActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(themeDetailActivity, SearchActivity.class);
		themeDetailActivity.startActivity(intent);
	}
}

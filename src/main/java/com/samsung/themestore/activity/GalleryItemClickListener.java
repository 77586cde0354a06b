/*
 * Opens the full-size image viewer for a tapped gallery page. Page 0 is the info panel and is
 * ignored, and page n maps to image n-1, so tapping page 2 passes index 1 along with every URL.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final ThemeDetailActivity themeDetailActivity;
	private final String[] imageUrls;
	
	GalleryItemClickListener(ThemeDetailActivity activity,String[] imageUrls){
		themeDetailActivity=activity;
		this.imageUrls=imageUrls;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(position!=0){
			int index=position-1;
			Intent intent=new Intent(themeDetailActivity, ImageDetailActivity.class);
			intent.putExtra("index", index);
			intent.putExtra("urls", imageUrls);
			themeDetailActivity.startActivity(intent);
		}
	}
}

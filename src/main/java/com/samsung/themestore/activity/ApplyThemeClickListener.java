/*
 * Applies the theme shown on the detail screen by its package name, then updates which downloaded
 * theme counts as the one in use. Every completed download's item is cleared first and only then
 * is currentTheme flagged, so the flag from a previously applied theme does not linger. The button
 * then reads using.
 */
package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.R;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.wallpaper.ThemeWallpaperSetter;

class ApplyThemeClickListener implements View.OnClickListener {
	final ThemeDetailActivity themeDetailActivity;
	
	ApplyThemeClickListener(ThemeDetailActivity activity){
		themeDetailActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		//Apply theme here
		ThemeWallpaperSetter wallpaperSetter=new ThemeWallpaperSetter(themeDetailActivity);
		wallpaperSetter.applyTheme(themeDetailActivity.recommendedMain.getResult().getPackageName());
		//Refresh current theme state
		DownloadService.DownloadBinder binder=DownloadService.instance.getBinder();
		for(int i=0;i<binder.getCompletedCount();i++){
			Download down=binder.getCompleted(i);
			down.getItem().setCurrentTheme(false);
		}
		if(themeDetailActivity.currentTheme!=null){
			themeDetailActivity.currentTheme.setCurrentTheme(true);
		}
		//Show current status
		themeDetailActivity.downloadButton.setText(R.string.using);
		// Removing the handler makes further taps do nothing, the same as updateDownloadView does
		// for a theme already in use.
		themeDetailActivity.downloadButton.setOnClickListener(null);
	}
}

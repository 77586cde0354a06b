package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.download.DownloadAdapter;
import com.samsung.themestore.models.Download;

/**
 * Receives events for every download. Each handler acts only when the download's theme ID matches
 * this screen's themeId.
 */
class ThemeDownloadListener extends DownloadAdapter {
	final ThemeDetailActivity themeDetailActivity;
	
	ThemeDownloadListener(ThemeDetailActivity activity){
		themeDetailActivity=activity;
	}
	
	/**
	 * Started: show the progress views again and re-derive the button from the download's state.
	 */
	@Override
	public void onDownloadStart(Download down){
		if(themeDetailActivity.themeId==down.getItem().getmData().getThemeID()){
			themeDetailActivity.progressBar.setVisibility(View.VISIBLE);
			themeDetailActivity.progressText.setVisibility(View.VISIBLE);
			themeDetailActivity.updateDownloadView(down);
		}
	}
	/**
	 * Progress: update the progress views without touching the button.
	 */
	@Override
	public void onDownloadProgress(Download down){
		if(themeDetailActivity.themeId==down.getItem().getmData().getThemeID()){
			themeDetailActivity.progressBar.setVisibility(View.VISIBLE);
			themeDetailActivity.progressText.setVisibility(View.VISIBLE);
			themeDetailActivity.progressBar.setProgress(down.getProgress100());
			themeDetailActivity.progressText.setText(down.getProgress100()+"%");
		}
	}
	/**
	 * Completion and failure both hide the progress views first. updateDownloadView shows them again
	 * if the state is download or pause.
	 */
	@Override
	public void onDownloadComplete(Download down){
		if(themeDetailActivity.themeId==down.getItem().getmData().getThemeID()){
			themeDetailActivity.progressBar.setVisibility(View.INVISIBLE);
			themeDetailActivity.progressText.setVisibility(View.INVISIBLE);
			themeDetailActivity.updateDownloadView(down);
		}
	}
	@Override
	public void onDownloadFailed(Download down,Exception e){
		if(themeDetailActivity.themeId==down.getItem().getmData().getThemeID()){
			themeDetailActivity.progressBar.setVisibility(View.INVISIBLE);
			themeDetailActivity.progressText.setVisibility(View.INVISIBLE);
			themeDetailActivity.updateDownloadView(down);
		}
	}
}

/*
 * Queues the shown theme for download only when its detail has loaded successfully and
 * WlanOnlyChecker allows a download now; otherwise the tap does nothing.
 */
package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.WlanOnlyChecker;

class DownloadClickListener implements View.OnClickListener {
	final ThemeDetailActivity themeDetailActivity;
	
	DownloadClickListener(ThemeDetailActivity activity){
		themeDetailActivity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if(PackageChecks.isSuccessful(themeDetailActivity.recommendedMain)){
			if(WlanOnlyChecker.canDownloadNow(themeDetailActivity)){
				themeDetailActivity.addToDownload();
			}
		}
	}
}

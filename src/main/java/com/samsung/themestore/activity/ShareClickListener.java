/*
 * Click handler for the detail screen's share button; it builds a ShareController from the loaded
 * detail and stores it in the activity's shareController field.
 */
package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.support.ShareController;
import com.samsung.themestore.util.PackageChecks;

class ShareClickListener implements View.OnClickListener {
	final ThemeDetailActivity themeDetailActivity;
	
	ShareClickListener(ThemeDetailActivity activity){
		themeDetailActivity=activity;
	}
	
	/**
	 * Needs a loaded detail. A new controller is created on each tap and kept on the activity so
	 * onActivityResult can reach it.
	 */
	@Override
	public void onClick(View v) {
		// A controller is made only when PackageChecks.isSuccessful accepts recommendedMain;
		// otherwise the tap does nothing.
		if(PackageChecks.isSuccessful(themeDetailActivity.recommendedMain)){
			themeDetailActivity.shareController=new ShareController(themeDetailActivity,themeDetailActivity.recommendedMain);
			themeDetailActivity.shareController.openShareDialog();
		}
	}

	
}

/*
 * Click handler on the theme detail screen that hands the downloaded package file to the system
 * installer through an ACTION_VIEW intent, built from the shared storage folder and the download's
 * file name.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.themestore.common.StorageUtils;
import com.samsung.themestore.models.Download;

/**
 * Starts the package installer on the downloaded file and remembers the theme, so that
 * refreshInstallState on return turns the button to "apply".
 */
class InstallClickListener implements View.OnClickListener {
	final ThemeDetailActivity themeDetailActivity;
	private final Download download;

	InstallClickListener(ThemeDetailActivity activity, Download download) {
		themeDetailActivity = activity;
		this.download = download;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + StorageUtils.getStorageDir(themeDetailActivity) + download.getFileName()), "application/vnd.android.package-archive");
		// Set before startActivity, so the theme is already recorded on the activity when the
		// installer finishes and the activity comes back.
		themeDetailActivity.currentTheme = download.getItem();
		themeDetailActivity.startActivity(intent);
	}
}

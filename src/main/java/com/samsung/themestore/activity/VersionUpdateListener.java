/*
 * Version-check listener for MainActivity: when an update is available, it shows a prompt with the
 * latest version's update notes.
 */
package com.samsung.themestore.activity;

import com.samsung.themestore.R;
import com.samsung.themestore.models.VersionUpdate;
import com.samsung.themestore.support.VersionChecker;
import com.samsung.themestore.util.DialogHelper;

class VersionUpdateListener implements VersionChecker.VersionCheckListener {
    final MainActivity mainActivity;

    VersionUpdateListener(MainActivity mainActivity) {this.mainActivity = mainActivity;}

    @Override
    public void onUpdateAvailable() {
        final VersionUpdate.AndroidVersion version = mainActivity.updateChecker.getLatestVersion();
        // Enter leads to VersionUpdateDownloadListener with this version. Cancel leads to
        // UpdateCancelDialogListener, which finishes MainActivity.
        DialogHelper.showDialog(mainActivity, version.getUpdateContent(), mainActivity.getString(R.string.enter), mainActivity.getString(R.string
                .cancel), new VersionUpdateDownloadListener(this, version), new UpdateCancelDialogListener(this));
    }
}

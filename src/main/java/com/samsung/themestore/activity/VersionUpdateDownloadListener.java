/*
 * Confirm button of the main screen's update prompt. It opens a VersionUpdateDialog on
 * MainActivity for the given version's APK download address.
 */
package com.samsung.themestore.activity;

import android.content.DialogInterface;

import com.samsung.themestore.dialogs.VersionUpdateDialog;
import com.samsung.themestore.models.VersionUpdate;

class VersionUpdateDownloadListener implements DialogInterface.OnClickListener {
    final VersionUpdateListener versionUpdateListener;
    private final VersionUpdate.AndroidVersion version;

    VersionUpdateDownloadListener(VersionUpdateListener versionUpdateListener, VersionUpdate.AndroidVersion version) {
        this.versionUpdateListener = versionUpdateListener;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(versionUpdateListener.mainActivity, version.getAPKDownLoad());
        // Dismissing the download dialog runs DownloadFinishClickListener, which finishes
        // MainActivity, so closing the download dialog also closes the main screen.
        versionUpdateDialog.setDismissListener(new DownloadFinishClickListener(this));
        versionUpdateDialog.show();
    }
}

/*
 * Dialog button handler that shows a VersionUpdateDialog for the APK download address of the
 * version given at construction. Every button it is attached to does the same thing, because the
 * which argument is ignored.
 */
package com.samsung.themestore.activity;

import android.content.DialogInterface;

import com.samsung.themestore.dialogs.VersionUpdateDialog;
import com.samsung.themestore.models.VersionUpdate;

class ApkDownloadDialogListener implements DialogInterface.OnClickListener {
    final ConfigActivity configActivity;
    private final VersionUpdate.AndroidVersion version;

    ApkDownloadDialogListener(ConfigActivity configActivity, VersionUpdate.AndroidVersion version) {
        this.configActivity = configActivity;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new VersionUpdateDialog(configActivity, version.getAPKDownLoad()).show();
    }
}

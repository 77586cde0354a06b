/*
 * Runs on the main thread once the download ends: closes the dialog, points apkFile at the same
 * storage path and name the download wrote to, and asks the system to install it.
 */
package com.samsung.themestore.dialogs;

import com.samsung.themestore.common.StorageUtils;

import java.io.File;

class InstallRunnable implements Runnable {
    final DownloadCallback owner;
    InstallRunnable(DownloadCallback downloadCallback) {
        this.owner = downloadCallback;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        owner.dialog.apkFile = new File(StorageUtils.getStorageDir(owner.dialog.context),
                "exampleThemeStore.apk");
        owner.dialog.installApk(owner.dialog.apkFile);
    }
}

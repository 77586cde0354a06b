/*
 * Receives download events for VersionUpdateDialog. The task runs on its own thread, so each
 * reaction that touches views is posted to the activity's handler. This needs the dialog context
 * to be a BaseActivity.
 */
package com.samsung.themestore.dialogs;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.download.DownloadListener;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;

class DownloadCallback implements DownloadListener {
    final VersionUpdateDialog dialog;

    DownloadCallback(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart(Download download) {
    }

    @Override
    public void onProgress(Download download) {
        BaseActivity activity = (BaseActivity) dialog.context;
        activity.getAppHandler().post(new ProgressUpdater(this, download));
    }

    @Override
    public void onError(Download download, Exception e) {
        // Deletes the partial file on the download thread before the failure is shown.
        dialog.deleteApk();
        BaseActivity activity = (BaseActivity) dialog.context;
        activity.getAppHandler().post(new DownloadFailRunnable(this, activity));
    }

    @Override
    public void onComplete(Download download) {
        BaseActivity activity = (BaseActivity) dialog.context;
        // Only a finished download installs; any other state leaves the dialog open.
        if (download.getState() == DownloadState.end) {
            activity.getAppHandler().post(new InstallRunnable(this));
        }
    }

    @Override
    public void onResume(Download download) {
    }

    @Override
    public void onCancel(Download download) {
    }
}

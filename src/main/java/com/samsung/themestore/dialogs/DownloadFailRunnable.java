/*
 * Runs on the main thread after a failed download: shows a toast, closes the update dialog, then
 * calls its dismiss listener with a null view.
 */
package com.samsung.themestore.dialogs;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;

class DownloadFailRunnable implements Runnable {
    final DownloadCallback owner;
    private final BaseActivity activity;

    DownloadFailRunnable(DownloadCallback owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastById(R.string.download_fail);
        owner.dialog.dismiss();
        if (owner.dialog.dismissListener != null)
            owner.dialog.dismissListener.onClick(null);
    }
}

/*
 * Dismiss listener for the update dialog. It finishes the MainActivity reached through the
 * download listener that created it.
 */
package com.samsung.themestore.activity;

import android.view.View;

class DownloadFinishClickListener implements View.OnClickListener {
    final VersionUpdateDownloadListener downloadListener;

    DownloadFinishClickListener(VersionUpdateDownloadListener downloadListener) {this.downloadListener = downloadListener;}

    @Override
    public void onClick(View v) {
        downloadListener.versionUpdateListener.mainActivity.finish();
    }
}

/*
 * Resumes a paused download when tapped, but only if the network check allows downloading now.
 * After resuming, the control button switches to the pause icon and its click handler to the
 * layout's pause listener. If the check fails, nothing changes.
 */
package com.samsung.themestore.view;

import android.view.View;

import com.samsung.themestore.R;
import com.samsung.themestore.util.WlanOnlyChecker;

class MyThemeResumeClickListener implements View.OnClickListener {

    final MyThemeItemLayout layout;

    MyThemeResumeClickListener(final MyThemeItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        if (WlanOnlyChecker.canDownloadNow(layout.getContext())) {
            layout.downloadBinder.resumeDownload(layout.download);
            layout.downloadControl.setImageResource(R.drawable.icon_my_download_pause);
            layout.downloadControl.setOnClickListener(layout.pauseClickListener);
        }
    }
}

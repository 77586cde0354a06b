/*
 * Package-private click handler that works entirely through the fields of the MyThemeItemLayout it
 * is given.
 */
package com.samsung.themestore.view;

import android.view.View;

import com.samsung.themestore.R;

/**
 * Pause button: pauses the download and turns the same control into a resume button.
 */
class MyThemePauseClickListener implements View.OnClickListener {

    final MyThemeItemLayout layout;

    MyThemePauseClickListener(final MyThemeItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        layout.downloadBinder.pauseDownload(layout.download);
        layout.downloadControl.setImageResource(R.drawable.icon_my_download_play);
        // Swapping the listener as well as the icon sends the next tap on the same view to
        // resumeClickListener, so pause and resume take turns on one control.
        layout.downloadControl.setOnClickListener(layout.resumeClickListener);
    }
}

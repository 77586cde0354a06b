/*
 * Starts installation of a downloaded theme package. It builds a file URI by concatenating the
 * storage directory with the download's file name, opens that URI with the APK MIME type in a new
 * task, and then tells the layout's listener, if set, that an install is pending for the
 * download's item.
 */
package com.samsung.themestore.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.themestore.models.Download;
import com.samsung.themestore.common.StorageUtils;
import com.samsung.themestore.util.Logger;

class MyThemeInstallClickListener implements View.OnClickListener {

    final MyThemeItemLayout layout;
    private final Download download;

    MyThemeInstallClickListener(final MyThemeItemLayout layout, final Download download) {
        this.layout = layout;
        this.download = download;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK allows the install screen to be started from a context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + StorageUtils.getStorageDir(layout.getContext()) + download.getFileName()), "application/vnd.android.package-archive");
        Logger.log("!!!!!!!!!!!!" + "file://" + StorageUtils.getStorageDir(layout.getContext()) + download.getFileName());
        layout.getContext().startActivity(intent);
        if (layout.listener != null) {
            layout.listener.onInstallPending(download.getItem());
        }
    }
}

/*
 * Cancel button handler for VersionUpdateDialog: marks the shared Download as cancelled, closes
 * the dialog, then tells the dismiss listener, which receives a null view.
 */
package com.samsung.themestore.dialogs;

import android.view.View;

import com.samsung.themestore.models.DownloadState;

class CancelDownloadListener implements View.OnClickListener {

    final VersionUpdateDialog dialog;

    CancelDownloadListener(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.download.setState(DownloadState.cancel);
        dialog.dismiss();
        if (dialog.dismissListener != null)
            dialog.dismissListener.onClick(null);

    }
}

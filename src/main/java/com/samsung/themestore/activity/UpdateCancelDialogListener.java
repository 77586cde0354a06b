/*
 * Cancel button of the main screen's update prompt. It finishes MainActivity, reached through the
 * VersionUpdateListener that built it.
 */
package com.samsung.themestore.activity;

import android.content.DialogInterface;

class UpdateCancelDialogListener implements DialogInterface.OnClickListener {
    final VersionUpdateListener updateListener;

    UpdateCancelDialogListener(VersionUpdateListener updateListener) {this.updateListener = updateListener;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateListener.mainActivity.finish();
    }
}

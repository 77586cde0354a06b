/*
 * Dialog button handler that finishes MainActivity and then stops the download service through the
 * application object.
 */
package com.samsung.themestore.activity;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainExitDialogListener(MainActivity mainActivity) {this.mainActivity = mainActivity;}

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        mainActivity.finish();
        mainActivity.getMyApplication().stopDownloadService();
    }
}

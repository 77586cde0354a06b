/*
 * Version-check listener for the settings screen: when an update exists, it reveals the
 * new-version marker.
 */
package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.support.VersionChecker;

class ConfigUpdateListener implements VersionChecker.VersionCheckListener {
    final ConfigActivity configActivity;

    ConfigUpdateListener(ConfigActivity configActivity) {this.configActivity = configActivity;}

    @Override
    public void onUpdateAvailable() {
        configActivity.newText.setVisibility(View.VISIBLE);
        // VersionUpdateClickListener sets this flag when the user asked before the check finished.
        // Clearing it first makes the dialog appear once per request.
        if (configActivity.showDialogAfterCheck) {
            configActivity.showDialogAfterCheck = false;
            configActivity.showUpdateDialog();
        }
    }
}

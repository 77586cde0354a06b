/*
 * Handles the settings screen's check-for-update row according to the version checker's current
 * status.
 */
package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.R;

class VersionUpdateClickListener implements View.OnClickListener {
    final ConfigActivity configActivity;

    VersionUpdateClickListener(ConfigActivity configActivity) {this.configActivity = configActivity;}

    @Override
    public void onClick(View v) {
        switch (configActivity.updateChecker.getStatus()) {
            // When the status is not yet known, it starts a check; ConfigUpdateListener opens the
            // dialog if the check reports an update.
            case unknow:
                configActivity.showDialogAfterCheck = true;// show the update dialog once the check finishes
                configActivity.updateChecker.checkVersion();
                break;
            case update:
                configActivity.showUpdateDialog();
                break;
            // willNew only shows the will_new_version toast; statuses not listed in the switch do
            // nothing.
            case willNew:
                configActivity.showToastById(R.string.will_new_version);
                break;
        }
    }
}

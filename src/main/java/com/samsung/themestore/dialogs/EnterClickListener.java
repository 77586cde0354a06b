/*
 * Confirm button handler for GeneralDialog: runs the configured enter listener, if any, with a
 * null dialog and position 0, then closes the dialog.
 */
package com.samsung.themestore.dialogs;

import android.view.View;

class EnterClickListener implements View.OnClickListener {
    final GeneralDialog dialog;

    EnterClickListener(GeneralDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.config.enterListener != null)
            dialog.config.enterListener.onClick(null, 0);
        dialog.dismiss();

    }
}

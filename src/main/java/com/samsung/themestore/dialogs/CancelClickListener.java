/*
 * Cancel button handler for GeneralDialog: runs the configured cancel listener, if any, with a
 * null dialog and position 0, then closes the dialog.
 */
package com.samsung.themestore.dialogs;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final GeneralDialog dialog;

    CancelClickListener(GeneralDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.config.cancelListener != null)
            dialog.config.cancelListener.onClick(null, 0);
        dialog.dismiss();

    }
}

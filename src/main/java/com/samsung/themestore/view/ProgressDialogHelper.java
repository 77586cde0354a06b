/*
 * A single shared instance that tracks one spinner progress dialog at a time. show builds a new
 * cancelable dialog for the given activity unless that activity is finishing. dismiss cancels the
 * current dialog only while it is showing.
 */
package com.samsung.themestore.view;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogHelper {

    private static ProgressDialogHelper INSTANCE = new ProgressDialogHelper();
    private ProgressDialog progressDialog;

    private ProgressDialogHelper() {
    }

    public static ProgressDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(final Activity activity, final String message) {
        if (!activity.isFinishing()) {
            // The earlier dialog is cancelled before the field is replaced, so repeated show calls
            // leave just one dialog on screen.
            dismiss();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

}

/*
 * Base for the app's dialogs: show builds a new AlertDialog each time and fills it with the
 * subclass view from createView. isShowing and dismiss still work if show was never called.
 */
package com.samsung.themestore.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public abstract class BaseDialog {

    protected Context context;

    protected AlertDialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Set after show so the custom view replaces the alert's own content.
        dialog.setContentView(createView(context));
    }

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
    }

    /**
     * @param context
     *            ：Context
     * @return instance of View
     */
    public abstract View createView(Context context);
}

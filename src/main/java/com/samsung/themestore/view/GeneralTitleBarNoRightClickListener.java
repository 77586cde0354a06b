/*
 * On tap, finishes the Activity behind the layout's context, casting it directly, so that context
 * must be an Activity instance.
 */
package com.samsung.themestore.view;

import android.app.Activity;
import android.view.View;

class GeneralTitleBarNoRightClickListener implements View.OnClickListener {

    final GeneralTitleBarNoRightLayout layout;

    GeneralTitleBarNoRightClickListener(final GeneralTitleBarNoRightLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        ((Activity) layout.getContext()).finish();
    }
}

/*
 * On tap, finishes the Activity behind the layout's context; the cast requires that context to be
 * an Activity.
 */
package com.samsung.themestore.view;

import android.app.Activity;
import android.view.View;

class GeneralTitleBarClickListener implements View.OnClickListener {

    final GeneralTitleBarLayout layout;

    GeneralTitleBarClickListener(final GeneralTitleBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        ((Activity) layout.getContext()).finish();
    }
}

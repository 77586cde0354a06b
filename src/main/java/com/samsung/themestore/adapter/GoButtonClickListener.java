/*
 * Click handler bound to one grid cell, which reports that cell's position in a toast through the
 * adapter's context.
 */
package com.samsung.themestore.adapter;

import android.view.View;

import com.samsung.themestore.util.ToastHelper;

/**
 * The sample grid's go button: tells which position was tapped.
 */
class GoButtonClickListener implements View.OnClickListener {
    final SampleGridAdapter adapter;
    /**
     * Fixed when the listener is made, so a reused cell view needs a new listener to report its
     * new position.
     */
    private final int position;

    GoButtonClickListener(SampleGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ToastHelper.showToast(adapter.getContext(), "Button Clicked Position " + position);
    }
}

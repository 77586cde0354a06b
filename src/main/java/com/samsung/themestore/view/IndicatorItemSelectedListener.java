/*
 * Wraps an item-selected listener so the indicator view follows the current selection. Each
 * selection first moves the indicator to the position and then forwards the event to the wrapped
 * listener. A null listener is allowed: the indicator still updates, and nothing-selected events
 * are simply dropped.
 */
package com.samsung.themestore.view;

import android.view.View;
import android.widget.AdapterView;

class IndicatorItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final IndicatorView indicator;
    private final AdapterView.OnItemSelectedListener listener;

    IndicatorItemSelectedListener(final IndicatorView indicator, final AdapterView.OnItemSelectedListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        indicator.setCurrentIndicator(position);
        if (listener != null) {
            listener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (listener != null) {
            listener.onNothingSelected(parent);
        }
    }
}

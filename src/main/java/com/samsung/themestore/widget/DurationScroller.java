/*
 * Scroller subclass that holds one duration and uses it in place of the one passed to its
 * five-argument startScroll; setDuration changes it for later scrolls.
 */
package com.samsung.themestore.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the time given to setDuration, whatever the caller asks.
 */
public class DurationScroller extends Scroller {
    /**
     * Stays 0 until setDuration is called.
     */
    private int duration;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

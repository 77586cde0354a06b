/*
 * Wraps a ViewPager page-change listener so that an indicator view marks the selected page. Scroll
 * progress and scroll-state callbacks are only forwarded, and only when the wrapped listener is
 * not null. On page selection the wrapped listener runs first and the indicator is moved to that
 * position afterwards, even when no listener was given.
 */
package com.samsung.themestore.view;

import android.support.v4.view.ViewPager;

class IndicatorPageScrollWrapper implements ViewPager.OnPageChangeListener {

    final IndicatorView indicator;
    private final ViewPager.OnPageChangeListener listener;

    IndicatorPageScrollWrapper(final IndicatorView indicator, final ViewPager.OnPageChangeListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }

    @Override
    public void onPageSelected(final int position) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
        indicator.setCurrentIndicator(position);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

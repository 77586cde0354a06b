/*
 * Package-private page listener, built with the AdvertisementLayout it serves, that meets the
 * ViewPager.OnPageChangeListener contract with empty bodies.
 */
package com.samsung.themestore.view;

import android.support.v4.view.ViewPager;

/**
 * The carousel's page callback behind the indicator. The indicator wrapper moves the dots and the
 * pager's touch handling pauses and resumes auto-play, so nothing is left to do here.
 */
class AdvertisementPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Stored, but none of the callbacks here reads it.
     */
    final AdvertisementLayout layout;

    AdvertisementPageChangeListener(final AdvertisementLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(final int position) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}

/*
 * Keeps MainActivity's tab highlight in step with swipes: each page selected in the pager is
 * passed to selectTab, while scroll progress and state changes are ignored.
 */
package com.samsung.themestore.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;

    MainPageChangeListener(MainActivity mainActivity) {this.mainActivity = mainActivity;}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mainActivity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

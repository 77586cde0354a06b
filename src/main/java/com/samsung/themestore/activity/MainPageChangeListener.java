package com.samsung.themestore.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab bar in step with swipes. Only onPageSelected acts, passing the new page index to
 * selectTab.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;

    MainPageChangeListener(MainActivity mainActivity) {this.mainActivity = mainActivity;}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        mainActivity.selectTab(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}

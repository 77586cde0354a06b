/*
 * Tab click handler; each tab view's tag holds its page index as an Integer.
 */
package com.samsung.themestore.activity;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainTabClickListener(MainActivity mainActivity) {this.mainActivity = mainActivity;}

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        mainActivity.selectTab(index);
        // Switches the pager without animation after the tab is updated.
        mainActivity.contentPager.setCurrentItem(index, false);
    }
}

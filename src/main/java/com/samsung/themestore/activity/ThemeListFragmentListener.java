package com.samsung.themestore.activity;

import com.samsung.themestore.fragment.ThemeListFragment;

/**
 * Both callbacks are empty, so page changes and load completion trigger nothing in
 * ThemeListActivity.
 */
class ThemeListFragmentListener implements ThemeListFragment.ThemeListListener {
    final ThemeListActivity themeListActivity;

    ThemeListFragmentListener(ThemeListActivity themeListActivity) {this.themeListActivity = themeListActivity;}

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onDataLoaded() {

    }
}

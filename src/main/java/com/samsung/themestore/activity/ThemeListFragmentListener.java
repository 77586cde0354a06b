package com.samsung.themestore.activity;

import com.samsung.themestore.fragment.ThemeListFragment;

/**
 * Both callbacks are empty, so refresh and load-more trigger nothing in
 * ThemeListActivity.
 */
class ThemeListFragmentListener implements ThemeListFragment.ThemeListListener {
    final ThemeListActivity themeListActivity;

    ThemeListFragmentListener(ThemeListActivity themeListActivity) {this.themeListActivity = themeListActivity;}

    @Override
    public void onLoadMore(int loadedPages) {

    }

    @Override
    public void onRefresh() {

    }
}

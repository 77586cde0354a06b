/*
 * Keeps the ranking tab strip in step with the ViewPager. When a page is selected, the matching
 * tab is highlighted and its text is logged as a category click; scroll callbacks do nothing.
 */
package com.samsung.themestore.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.samsung.themestore.support.AnalyticsEvents;

class RankingPageChangeListener implements ViewPager.OnPageChangeListener {

	final RankingFragment fragment;

	RankingPageChangeListener(RankingFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectTab(position);

		// position indexes tabViews directly, so the array needs one entry per pager page.
		TextView tabView = fragment.tabViews[position];
		AnalyticsEvents.logCategoryClick(fragment.getActivity(), tabView
				.getText().toString());
	}

}

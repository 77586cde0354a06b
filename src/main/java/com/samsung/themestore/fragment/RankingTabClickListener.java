/*
 * Switches the ranking pager to the tapped tab without a smooth scroll and logs the tab text as a
 * category click.
 */
package com.samsung.themestore.fragment;

import android.view.View;
import android.widget.TextView;

import com.samsung.themestore.support.AnalyticsEvents;

class RankingTabClickListener implements View.OnClickListener {

	final RankingFragment fragment;

	RankingTabClickListener(RankingFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each tab view must be a TextView carrying its Integer position as its tag; otherwise one
		// of the casts throws.
		int index = (Integer) v.getTag();
		fragment.selectTab(index);
		fragment.viewPager.setCurrentItem(index, false);

		TextView tabView = (TextView) v;
		AnalyticsEvents.logCategoryClick(fragment.getActivity(), tabView
				.getText().toString());
	}

}

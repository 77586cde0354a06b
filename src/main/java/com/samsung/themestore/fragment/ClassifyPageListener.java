/*
 * Page-change listener that keeps the fragment's tab highlight matching the pager's current page.
 */
package com.samsung.themestore.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Keeps the tab strip in step with the classify pager. Swiping is off, so a page normally changes
 * through a tab click, which has already highlighted its tab; any other page change selects the
 * matching tab.
 */
class ClassifyPageListener implements ViewPager.OnPageChangeListener {

	final ClassifyFragment owner;

	ClassifyPageListener(ClassifyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// If selectedIndex already equals the new page, nothing happens. Otherwise, for example
		// when selectedIndex is 2 and page 0 is selected, tab child 0 is passed, which relies on
		// tabContainer's children being in page order.
		if (position != owner.selectedIndex) {
			owner.selectClassification(position, (TextView) owner.tabContainer.getChildAt(position));
		}
	}
}

/*
 * Receives actions from each theme item view and applies them to the owning MyThemeAdapter's list
 * and pending fields through package access.
 */
package com.samsung.themestore.adapter;

import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.MyTheme;
import com.samsung.themestore.view.MyThemeItemLayout;

class MyThemeItemListener implements
		MyThemeItemLayout.MyThemeItemActionListener {

	final MyThemeAdapter owner;

	MyThemeItemListener(MyThemeAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onThemeApplied(Download download) {
		// Only one download carries the current-theme flag: every flag is cleared, then the
		// applied download is flagged and moved to the top of the list.
		for (Download d : owner.downloads) {
			d.getItem().setCurrentTheme(false);
		}
		owner.downloads.remove(download);
		owner.downloads.add(0, download);
		download.getItem().setCurrentTheme(true);
		AnalyticsEvents.logThemeApply(owner.context, download.getItem()
				.getmData().getThemeName());
		owner.notifyDataSetChanged();
	}

	@Override
	public void onDelete() {
		owner.notifyDataSetChanged();
	}

	@Override
	public void onRemoved(Download download) {
		// Does not call notifyDataSetChanged, so the list shows the removal only at the next
		// refresh.
		owner.downloads.remove(download);
	}

	@Override
	public void onInstallPending(MyTheme theme) {
		// Recorded so that MyThemeAdapter.updateInstallState can check it later.
		owner.pendingTheme = theme;
	}

	@Override
	public void onUninstallPending(Download download) {
		owner.pendingRemoval = download;
	}

}

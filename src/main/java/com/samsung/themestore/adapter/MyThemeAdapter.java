/*
 * Shows downloaded and in-progress themes as rows of three item views over one list built from a
 * DownloadService binder. The item views report actions to a shared MyThemeItemListener, which
 * edits this adapter's downloads and pending fields directly. updateInstallState and
 * removePendingDownload later re-check the package manager for the theme waiting to be installed
 * or uninstalled, and they refresh the list once the change is seen.
 */
package com.samsung.themestore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.samsung.themestore.R;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.MyTheme;
import com.samsung.themestore.view.MyThemeItemLayout;
import com.samsung.themestore.wallpaper.ThemeWallpaperSetter;

import java.util.ArrayList;
import java.util.List;

public class MyThemeAdapter extends BaseAdapter {
	private final MyThemeItemLayout.MyThemeItemActionListener itemListener = new MyThemeItemListener(
			this);
	Context context;
	List<Download> downloads;
	private DownloadService.DownloadBinder downloadService;
	/**
	 * A theme waiting to be installed; it stays set until its package is found installed.
	 */
	MyTheme pendingTheme;
	/**
	 * A download waiting to be uninstalled; it is cleared only once its package is gone.
	 */
	Download pendingRemoval;

	public MyThemeAdapter(Context context, DownloadService.DownloadBinder downloadService) {
		this.context = context;
		this.downloadService = downloadService;
		// Running tasks come first, last index first, then completed downloads, also in reverse; a
		// completed download marked as the current theme goes to index 0. With tasks T0, T1 and
		// completed C0, C1 where C1 is current, the list is C1, T1, T0, C0.
		List<Download> list = new ArrayList<Download>();
		for (int i = downloadService.getTaskCount() - 1; i >= 0; --i) {
			list.add(downloadService.getTask(i));
		}
		for (int i = downloadService.getCompletedCount() - 1; i >= 0; --i) {
			Download download = downloadService.getCompleted(i);
			MyTheme theme = download.getItem();
			// The install state is refreshed from the package manager for completed downloads
			// only.
			theme.setInstall(PackageChecks.isNonSystemPackageInstalled(context,
					theme.getmData().getPackageName()));
			if (download.getItem().isCurrentTheme()) {
				list.add(0, download);
			} else {
				list.add(download);
			}
		}
		this.downloads = list;
	}

	public void updateInstallState() {
		if (pendingTheme != null) {
			boolean installed = PackageChecks.isNonSystemPackageInstalled(
					context, pendingTheme.getmData().getPackageName());
			pendingTheme.setInstall(installed);
			this.notifyDataSetChanged();
			// Stays pending while the theme is not installed, so a later call checks it again.
			if (installed) {
				pendingTheme = null;
			}
		}
	}

	public void removePendingDownload() {
		if (pendingRemoval != null) {
			Logger.log("setRemoveUseTheme");
			// Nothing is removed while the package is still installed.
			if (!PackageChecks.isNonSystemPackageInstalled(context,
					pendingRemoval.getItem().getmData().getPackageName())) {
				downloads.remove(pendingRemoval);
				downloadService.removeCompleted(pendingRemoval);
				this.notifyDataSetChanged();
				// Removing the current theme also applies a theme change through
				// ThemeWallpaperSetter.
				if (pendingRemoval.getItem().isCurrentTheme()) {
					new ThemeWallpaperSetter(context)
							.applyTheme("");
				}
				pendingRemoval = null;
			}
		}
	}

	public List<Download> getDownloads() {
		return downloads;
	}

	public int getDownloadCount() {
		return downloads.size();
	}

	@Override
	public int getCount() {
		// One row for every three downloads, rounded up: 7 downloads give 3 rows and 6 give 2.
		return downloads.size() % 3 == 0 ? downloads.size() / 3
				: (downloads.size() / 3) + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_my_theme, null);
			convertView.setTag(new MyThemeViewHolder(convertView));
		}
		MyThemeViewHolder holder = (MyThemeViewHolder) convertView.getTag();

		// The row index becomes the index of its first download, so row 2 starts at download 6.
		// The first slot always has data because getCount rounds up.
		position *= 3;
		holder.firstItem.bind(downloadService, downloads.get(position),
				itemListener);
		if ((position + 1) < downloads.size()) {
			holder.secondItem.bind(downloadService, downloads.get(position + 1),
					itemListener);
			holder.secondItem.setVisibility(View.VISIBLE);
			if ((position + 2) < downloads.size()) {
				holder.thirdItem.bind(downloadService,
						downloads.get(position + 2), itemListener);
				holder.thirdItem.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the space of empty slots, so a short last row
				// lines up with full rows.
				holder.thirdItem.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.secondItem.setVisibility(View.INVISIBLE);
			holder.thirdItem.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private class MyThemeViewHolder {
		private MyThemeItemLayout firstItem;
		private MyThemeItemLayout secondItem;
		private MyThemeItemLayout thirdItem;

		public MyThemeViewHolder(View convertView) {
			firstItem = (MyThemeItemLayout) convertView
					.findViewById(R.id.themeItem1);
			secondItem = (MyThemeItemLayout) convertView
					.findViewById(R.id.themeItem2);
			thirdItem = (MyThemeItemLayout) convertView
					.findViewById(R.id.themeItem3);
		}
	}
}

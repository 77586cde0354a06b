/*
 * Shows ranked themes as rows of three RankingThemeItemLayout views over one flat list of
 * ThemeItem. The constructor that takes network items wraps each one under a fixed category label
 * and tags the first three with top1 to top3. addItems appends later pages without ranks and
 * refreshes the view.
 */
package com.samsung.themestore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.samsung.themestore.R;
import com.samsung.themestore.models.NetworkThemeItem;
import com.samsung.themestore.models.ThemeItem;
import com.samsung.themestore.view.RankingThemeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class RankingThemeAdapter extends BaseAdapter {

	private List<ThemeItem> items;
	private Context context;

	public RankingThemeAdapter(List<ThemeItem> items, Context context) {
		// Uses the given list as it is, so changes made by the caller or by addItems show up in
		// both.
		this.items = items;
		this.context = context;
	}

	public RankingThemeAdapter(Context context, List<NetworkThemeItem> list) {
		this.context = context;
		items = new ArrayList<ThemeItem>();
		for (int i = 0; i < list.size(); i++) {
			ThemeItem item = new ThemeItem(list.get(i), "排行页");
			// Ranks depend only on the position in this first list.
			if (i == 0) {
				item.setmRanking(ThemeItem.RankingEnum.top1);
			}
			if (i == 1) {
				item.setmRanking(ThemeItem.RankingEnum.top2);
			}
			if (i == 2) {
				item.setmRanking(ThemeItem.RankingEnum.top3);
			}
			items.add(item);
		}
	}

	public void addItems(List<NetworkThemeItem> list) {
		for (int i = 0; i < list.size(); i++) {
			// Appended items keep the default rank, so only the first batch shows top marks.
			items.add(new ThemeItem(list.get(i), "排行页"));
		}
		notifyDataSetChanged();
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * Pages loaded so far, at the 9 items every list request asks for: 9 items give 1 page and 10
	 * give 2.
	 */
	public int getLoadedPageCount() {
		return (items.size() + 8) / 9;
	}

	@Override
	public int getCount() {
		// Three items per row, rounded up: 10 items give 4 rows.
		return items.size() % 3 == 0 ? items.size() / 3
				: (items.size() / 3) + 1;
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
			convertView = View
					.inflate(context, R.layout.list_ranking_theme, null);
			convertView.setTag(new RankingThemeViewHolder(convertView));
		}
		RankingThemeViewHolder holder = (RankingThemeViewHolder) convertView
				.getTag();

		// The row index becomes the index of the row's first item. With 10 items, row 3 shows only
		// item 9, and its other two slots are hidden but keep their space.
		position *= 3;
		holder.firstItem.setData(items.get(position));
		if ((position + 1) < items.size()) {
			holder.secondItem.setData(items.get(position + 1));
			holder.secondItem.setVisibility(View.VISIBLE);
			if ((position + 2) < items.size()) {
				holder.thirdItem.setData(items.get(position + 2));
				holder.thirdItem.setVisibility(View.VISIBLE);
			} else {
				holder.thirdItem.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.secondItem.setVisibility(View.INVISIBLE);
			holder.thirdItem.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private class RankingThemeViewHolder {
		private RankingThemeItemLayout firstItem;
		private RankingThemeItemLayout secondItem;
		private RankingThemeItemLayout thirdItem;

		public RankingThemeViewHolder(View convertView) {
			firstItem = (RankingThemeItemLayout) convertView
					.findViewById(R.id.themeItem1);
			secondItem = (RankingThemeItemLayout) convertView
					.findViewById(R.id.themeItem2);
			thirdItem = (RankingThemeItemLayout) convertView
					.findViewById(R.id.themeItem3);
		}
	}
}

/*
 * Shows themes as rows of three ThemeItemLayout views over one flat list of ThemeItem. The list
 * starts empty, comes from the caller, or is built from network items wrapped under a category
 * label. The ranking constructor uses a fixed label and, when asked, tags the first three items
 * with top1 to top3. addItems, addSearchItems and appendSearchItems append and refresh, and
 * clearItems empties the list.
 */
package com.samsung.themestore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.samsung.themestore.R;
import com.samsung.themestore.models.NetworkThemeItem;
import com.samsung.themestore.models.ThemeItem;
import com.samsung.themestore.view.ThemeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends BaseAdapter {

	private List<ThemeItem> items;
	private Context context;

	public ThemeListAdapter(Context context) {
		items = new ArrayList<ThemeItem>();
		this.context = context;
	}

	/**
	 * Shares the caller's list, and getItems hands back the live list, so changes made from either
	 * side show in the grid once notifyDataSetChanged runs.
	 */
	public ThemeListAdapter(List<ThemeItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public ThemeListAdapter(Context context, List<NetworkThemeItem> list,
			String category) {
		this.context = context;
		items = new ArrayList<ThemeItem>();
		for (int i = 0; i < list.size(); i++) {
			items.add(new ThemeItem(list.get(i), category));
		}
	}

	public ThemeListAdapter(Context context, List<NetworkThemeItem> list,
			boolean ranking) {
		this.context = context;
		items = new ArrayList<ThemeItem>();
		for (int i = 0; i < list.size(); i++) {
			ThemeItem item = new ThemeItem(list.get(i), "排行页");
			// With ranking false the items get the same label but no rank.
			if (ranking) {
				if (i == 0) {
					item.setmRanking(ThemeItem.RankingEnum.top1);
				}
				if (i == 1) {
					item.setmRanking(ThemeItem.RankingEnum.top2);
				}
				if (i == 2) {
					item.setmRanking(ThemeItem.RankingEnum.top3);
				}
			}
			items.add(item);
		}
	}

	public List<ThemeItem> getItems() {
		return items;
	}

	public void addItems(List<NetworkThemeItem> list, String category) {
		for (int i = 0; i < list.size(); i++) {
			items.add(new ThemeItem(list.get(i), category));
		}
		notifyDataSetChanged();
	}

	/**
	 * Search results carry the query in keyText and a shade of 2 under a fixed search label. They
	 * are appended to the existing items, so a fresh result list needs clearItems first.
	 */
	public void addSearchItems(List<NetworkThemeItem> list, String keyText) {
		for (int i = 0; i < list.size(); i++) {
			ThemeItem item = new ThemeItem(list.get(i), "搜索页");
			item.setKeyText(keyText);
			item.setShade(2);
			items.add(item);
		}
		notifyDataSetChanged();
	}

	/**
	 * Behaves the same as addSearchItems: each result is appended with the query text and a shade
	 * of 2.
	 */
	public void appendSearchItems(List<NetworkThemeItem> list, String keyText) {
		for (int i = 0; i < list.size(); i++) {
			ThemeItem item = new ThemeItem(list.get(i), "搜索页");
			item.setKeyText(keyText);
			item.setShade(2);
			items.add(item);
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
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
		// Three items per row, rounded up: 0 items give 0 rows and 4 give 2.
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
			convertView = View.inflate(context, R.layout.list_theme, null);
			convertView.setTag(new ThemeListViewHolder(convertView));
		}
		ThemeListViewHolder holder = (ThemeListViewHolder) convertView.getTag();

		// The row index becomes the index of the row's first item. Slots past the end are
		// INVISIBLE, so they keep their space.
		position *= 3;
		// Always in range, because getCount counts only rows that hold at least one item.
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

	private class ThemeListViewHolder {
		private ThemeItemLayout firstItem;
		private ThemeItemLayout secondItem;
		private ThemeItemLayout thirdItem;

		public ThemeListViewHolder(View convertView) {
			firstItem = (ThemeItemLayout) convertView
					.findViewById(R.id.themeItem1);
			secondItem = (ThemeItemLayout) convertView
					.findViewById(R.id.themeItem2);
			thirdItem = (ThemeItemLayout) convertView
					.findViewById(R.id.themeItem3);
		}
	}
}

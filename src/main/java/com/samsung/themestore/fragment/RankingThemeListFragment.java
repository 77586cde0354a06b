/*
 * Shows ranking themes in an XListView that supports loading more but not refreshing. The pull
 * listener reports to the ThemeListListener set by the owner. The owner fills the list with
 * setItems and extends it with appendItems.
 */
package com.samsung.themestore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.themestore.R;
import com.samsung.themestore.adapter.RankingThemeAdapter;
import com.samsung.themestore.models.NetworkThemeItem;

import java.util.List;

import me.maxwin.view.XListView;

public class RankingThemeListFragment extends Fragment {

	RankingThemeAdapter adapter;
	private XListView listView;
	ThemeListFragment.ThemeListListener listener;

	private final XListView.IXListViewListener loadListener = new RankingThemeListPullListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recommend, null);
		listView = (XListView) view.findViewById(R.id.xlvRecommend);
		configureList();
		return view;
	}

	public void setListener(ThemeListFragment.ThemeListListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the adapter each time; the view must already exist, since listView is set only in
	 * onCreateView.
	 */
	public void setItems(List<NetworkThemeItem> items) {
		adapter = new RankingThemeAdapter(getActivity(), items);
		listView.setAdapter(adapter);
	}

	/**
	 * Requires a prior setItems call, which creates the adapter, and ends the load-more animation.
	 */
	public void appendItems(List<NetworkThemeItem> items) {
		adapter.addItems(items);
		listView.stopLoadMore();
	}

	public XListView getListView() {
		return listView;
	}

	private void configureList() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(loadListener);
	}
}

/*
 * Shows one list of themes in an XListView with pull-to-refresh and load-more, reporting user
 * pulls to the ThemeListListener set by its owner. Owners fill the list either directly with
 * setItems and appendItems, or through loadRequest, which sends a classified-list request whose
 * ThemeClassListCallback delivers the result. The adapter can exist before the view, so data may
 * arrive first and is attached in configureList.
 */
package com.samsung.themestore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.adapter.ThemeListAdapter;
import com.samsung.themestore.models.ModelRequest;
import com.samsung.themestore.models.NetworkThemeItem;
import com.samsung.themestore.models.ThemeItem;
import com.samsung.themestore.network.HubApi;

import java.util.List;

import me.maxwin.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

public class ThemeListFragment extends Fragment {

	/**
	 * Implemented by owners to supply data when the user refreshes or pulls for more.
	 */
	public interface ThemeListListener {

		void onRefresh();

		void onLoadMore(int loadedPages);
	}

	ThemeListAdapter adapter;
	XListView listView;
	ThemeListListener listener;
	/**
	 * The request last sent by loadRequest, kept even if no activity was attached to send it.
	 */
	ModelRequest lastRequest;

	private String category = "";

	public void setCategory(String category) {
		this.category = category;
	}

	private final XListView.IXListViewListener loadListener = new ThemeListPullListener(this);
	private final AjaxCallBack<String> requestCallback = new ThemeClassListCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so hasItems and clearItems work before the view exists.
		adapter = new ThemeListAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recommend, null);
		listView = (XListView) view.findViewById(R.id.xlvRecommend);
		configureList();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Removes the current items' images from the image loader's memory cache when the fragment
	 * goes away.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			for (ThemeItem item : adapter.getItems()) {
				MemoryCacheUtils.removeFromCache(item.getPicURL(),
						ImageLoader.getInstance().getMemoryCache());
			}
		}
		
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public void setListener(ThemeListListener listener) {
		this.listener = listener;
	}

	public boolean hasItems() {
		return adapter.getItemCount() > 0;
	}

	public void clearItems() {
		adapter.clearItems();
	}

	/**
	 * Replaces the adapter; without a view only the adapter is kept, and configureList attaches it
	 * later.
	 */
	public void setItems(List<NetworkThemeItem> items, boolean ranking) {
		adapter = new ThemeListAdapter(getActivity(), items, ranking);
		if (listView != null) {
			listView.setAdapter(adapter);
			listView.stopRefresh();

			// Fewer than 9 items means the last page, so load-more turns off; exactly 9 keeps it
			// on.
			if (items.size() < 9) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
	}

	/**
	 * Adds to the existing adapter and stops both pull animations; the same 9-item rule decides
	 * load-more from the added page alone.
	 */
	public void appendItems(List<NetworkThemeItem> items, String category) {
		adapter.addItems(items, category);
		if (listView != null) {
			listView.stopLoadMore();
			listView.stopRefresh();
			
			if (items.size() < 9) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
	}

	private void configureList() {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(loadListener);
		listView.setAdapter(adapter);
	}

	public XListView getListView() {
		return listView;
	}

	/**
	 * Only GetClassRecommendedList requests are sent, with start index, size, class and select
	 * type; any other type does nothing, and nothing is sent without an activity.
	 */
	public void loadRequest(ModelRequest request) {
		lastRequest = request;
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			HubApi api = activity.getApiClient();
			switch (request.getmType()) {
			case GetClassRecommendedList:
				api.getClassRecommendedList(request.getStartIndex(),
						request.getSize(), request.getClassId(),
						request.getSelectType(), requestCallback);
				break;
			default:
				break;
			}
		}
	}
}

/*
 * Builds the recommend tab: a list header with a looping advertisement and two banner images,
 * above a list of themes that supports pull-to-refresh and load-more. requestData starts three
 * requests, whose callbacks store recommendedData, bannerData and listData. Each show method waits
 * until its views exist, so onCreateView calls them again for data that came early. The list then
 * grows page by page through the pull listener, using page.
 */
package com.samsung.themestore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.adapter.ThemeListAdapter;
import com.samsung.themestore.models.GetRecommendedList;
import com.samsung.themestore.models.GetRecommendedList.BannerItem;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.support.ImageLoaderDefaults;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.view.AdvertisementLayout;

import me.maxwin.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

public class RecommendFragment extends Fragment {

	private BaseActivity activity;

	ThemeListAdapter adapter;
	XListView listView;
	private AdvertisementLayout advertisement;
	ImageView banner1;
	ImageView banner2;

	/**
	 * Filled by the request callbacks; the views show them when both the data and the views exist.
	 */
	GetRecommendedList recommendedData;
	GetRecommendedList bannerData;
	GetThirdRecommendedList listData;

	/**
	 * The page sent with the next list request: 1 once the first page is shown, then advanced by
	 * each load-more.
	 */
	int page;

	private final AjaxCallBack<String> listCallback = new RecommendThirdListCallback(this);
	final AjaxCallBack<String> moreListCallback = new RecommendThirdMoreCallback(this);
	private final AjaxCallBack<String> bannerDataCallback = new RecommendSecondListCallback(this);
	private final AjaxCallBack<String> advertisementCallback = new RecommendFirstListCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		// Requests start before the view exists; their data is kept until onCreateView can display
		// it.
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recommend, null);
		listView = (XListView) view.findViewById(R.id.xlvRecommend);
		setupListHeader();
		// Shows whatever responses already arrived, since their callbacks could not display them
		// without views.
		showAdvertisement();
		showBanners();
		showList();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the advertisement loop while the fragment is not visible; it is resumed in
		// onResume.
		advertisement.pauseLoop();
	}

	@Override
	public void onResume() {
		super.onResume();
		advertisement.resumeLoop();
	}

	final void requestData() {
		activity.getApiClient().getFirstRecommendedList(advertisementCallback);
		activity.getApiClient().getSecondRecommendedList(bannerDataCallback);
		// Requests page number page with 9 items per page.
		activity.getApiClient().getThirdRecommendedList(page, 9, listCallback);
	}

	final void showList() {
		// Ignored until both the data and the list exist and the response is a successful
		// non-empty result.
		if (listData != null && listView != null
				&& PackageChecks.isSuccessful(listData)
				&& PackageChecks.isNotEmpty( listData.getResult())) {
			listView.stopRefresh();
			listView.stopLoadMore();

			adapter.clearItems();
			// listData is always page 0, also when a new view shows it again.
			page = 1;
			// A short page means no more data; with 7 items load-more turns off, and with 9 it
			// stays on.
			if (listData.getResult().size() < 9) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}

			adapter.addItems(listData.getResult(),"推荐页");
		}
	}

	/**
	 * banner1 is set only by setupListHeader, so nothing happens before the view exists.
	 */
	final void showBanners() {
		if (bannerData != null && banner1 != null) {
			if (PackageChecks.isSuccessful(bannerData) 
					&& PackageChecks.isNotEmpty( bannerData.getResult()) ) {
				// Only the first two results are used; with one result the second banner gets the
				// default image.
				showBanner(banner1, bannerData.getResult().get(0));
				if (bannerData.getResult().size() == 1) {
					showBanner(banner2, null);
				} else {
					showBanner(banner2, bannerData.getResult()
							.get(1));
				}
			} else {
				showBanner(banner1, null);
				showBanner(banner2, null);
			}
		}
	}

	/**
	 * A null banner shows the default image and removes any earlier click handler.
	 */
	private void showBanner(ImageView view, BannerItem banner) {
		if (banner != null) {
			ImageUtils.displayImage(view, 
					banner.getPicURL(),
					ImageLoaderDefaults.getBigImageOptions());
			view.setOnClickListener(new BannerClickListener(this, banner));
		} else {
			view.setImageResource(R.drawable.second_banner_default_bg);
			view.setOnClickListener(null);
		}
	}

	/**
	 * Needs the view and a successful, non-empty response before the advertisement gets its data.
	 */
	final void showAdvertisement() {
		if (recommendedData != null && advertisement != null
				&& PackageChecks.isSuccessful(recommendedData) 
				&& PackageChecks.isNotEmpty(recommendedData.getResult())) {
			advertisement.setData(recommendedData.getResult());
		}
	}

	private void setupListHeader() {
		View header = View.inflate(getActivity(), R.layout.list_header_recommend, null);
		advertisement = (AdvertisementLayout) header.findViewById(R.id.advertisementLayout);
		banner1 = (ImageView) header.findViewById(R.id.ivBanner1);
		banner2 = (ImageView) header.findViewById(R.id.ivBanner2);
		listView.addHeaderView(header);
		// Load-more stays off until showList sees a full first page; refresh is on from the start.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(loadListener);
		adapter = new ThemeListAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	private final XListView.IXListViewListener loadListener = new RecommendPullListener(this);
}

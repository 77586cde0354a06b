/*
 * Shows two ranking lists, free and popularity, as pages of a non-swipeable pager switched by two
 * tab TextViews. Both first pages are requested in onCreate with page size 9, and their callbacks
 * store the data in freeData and popularityData. showFree and showPopularity wait until viewPager
 * exists, so onCreateView repeats them for data that came early. freePage and popularityPage count
 * the pages shown and are the page numbers sent by later requests.
 */
package com.samsung.themestore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.adapter.FragmentStackAdapter;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.view.ControlScrollViewPager;

import net.tsz.afinal.http.AjaxCallBack;

public class RankingFragment extends Fragment {

	/**
	 * List type values sent to requestRankingList.
	 */
	public static final int LIST_TYPE_FREE = 1;
	public static final int LIST_TYPE_POPULARITY = 2;

	MainActivity activity;

	private int selectedTab;

	private FragmentStackAdapter adapter;
	ThemeListFragment freeFragment;
	ThemeListFragment popularityFragment;

	/**
	 * Start at 0 and grow by one each time a page of that list is shown, so after the first page
	 * the next request asks for page 1.
	 */
	int freePage;
	int popularityPage;

	ControlScrollViewPager viewPager;
	GetThirdRecommendedList freeData;
	GetThirdRecommendedList popularityData;
	final AjaxCallBack<String> freeCallback = new RankingCallback(this);
	final AjaxCallBack<String> freeMoreCallback = new RankingFreeMoreCallback(this);

	final AjaxCallBack<String> popularityCallback = new RankingPopularityCallback(this);

	TextView[] tabViews;

	final AjaxCallBack<String> popularityMoreCallback = new RankingPopularityMoreCallback(this);

	private final ThemeListFragment.ThemeListListener popularityListListener = new RankingPopularityListListener(
			this);
	private final ThemeListFragment.ThemeListListener freeListListener = new RankingFreeListListener(
			this);

	private ViewPager.OnPageChangeListener pageChangeListener = new RankingPageChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		activity.getApiClient().requestRankingList(freePage, 9,
				LIST_TYPE_FREE, freeCallback);
		activity.getApiClient().requestRankingList(popularityPage, 9,
				LIST_TYPE_POPULARITY, popularityCallback);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// setupPager creates both lists together, so a non-null freeFragment means
		// popularityFragment exists too.
		if (freeFragment != null) {
			getChildFragmentManager().putFragment(outState, "freeFragment",
					freeFragment);
			getChildFragmentManager().putFragment(outState,
					"popularityFragment", popularityFragment);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Swaps in the child fragments saved by onSaveInstanceState and rebuilds the pager around
		// them.
		if (savedInstanceState != null) {
			freeFragment = (ThemeListFragment) getChildFragmentManager()
					.getFragment(savedInstanceState, "freeFragment");
			popularityFragment = (ThemeListFragment) getChildFragmentManager()
					.getFragment(savedInstanceState, "popularityFragment");
			setupPager();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ranking, null);
		setupViews(view);

		setupPager();
		// Colors the tab remembered in selectedTab, 0 on first creation.
		selectTab(selectedTab);
		showFree();
		showPopularity();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Skipped until the view exists and the response is successful with items; the list is marked
	 * as a ranking.
	 */
	final void showFree() {
		if (viewPager != null && PackageChecks.isSuccessful(freeData)
				&& PackageChecks.isNotEmpty( freeData.getResult())) {
			freePage++;
			freeFragment.setItems(freeData.getResult(), true);
		}
	}

	final void showPopularity() {
		if (viewPager != null && PackageChecks.isSuccessful(popularityData)
				&& PackageChecks.isNotEmpty(popularityData.getResult())) {
			popularityPage++;
			popularityFragment.setItems(popularityData.getResult(), true);
		}
	}

	/**
	 * Builds a new adapter on each call, reusing the existing list fragments when present;
	 * setupViews must run first because viewPager and tabViews are used here.
	 */
	private void setupPager() {
		adapter = new FragmentStackAdapter(getChildFragmentManager());
		if (freeFragment == null) {
			freeFragment = new ThemeListFragment();
			popularityFragment = new ThemeListFragment();
		}
		freeFragment.setCategory("Free");
		popularityFragment.setCategory("Popularity");
		adapter.addPage("免费", freeFragment);
		adapter.addPage("人气", popularityFragment);

		viewPager.setName("Ranking");
		viewPager.setCanScroll(false);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(adapter);

		// Each tab's tag holds its index, which the click listener uses as the page position.
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTag(Integer.valueOf(i));
			tabViews[i].setOnClickListener(tabClickListener);
		}

		popularityFragment.setListener(popularityListListener);
		freeFragment.setListener(freeListListener);
	}

	private void setupViews(View view) {
		tabViews = new TextView[2];
		tabViews[0] = (TextView) view.findViewById(R.id.tvFree);
		tabViews[1] = (TextView) view.findViewById(R.id.tvPopularity);
		viewPager = (ControlScrollViewPager) view.findViewById(R.id.viewPager);
	}

	private final View.OnClickListener tabClickListener = new RankingTabClickListener(this);

	/**
	 * Greys the previously selected tab and colors the new one; for example selectTab(1) from 0
	 * turns tab 0 off and tab 1 on.
	 */
	void selectTab(int position) {
		tabViews[selectedTab].setTextColor(getResources().getColor(
				R.color.tab_off));
		tabViews[position].setTextColor(getResources().getColor(R.color.tab_on));
		selectedTab = position;
	}

}

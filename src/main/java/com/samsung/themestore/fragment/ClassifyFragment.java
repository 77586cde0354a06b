/*
 * Shows theme categories as a row of tab TextViews above a non-swipeable pager with one
 * ThemeListFragment per category, plus a spinner that picks the sort order. The classification
 * request starts in onCreate, and ClassifyCallback stores its result in classification.
 * showClassification only builds tabs once the view exists, so onCreateView calls it again for
 * data that arrived early. selectedIndex is shared with ClassifySpinnerListener and
 * ClassifyTabClickListener so that all of them act on the highlighted tab.
 */
package com.samsung.themestore.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.MainActivity;
import com.samsung.themestore.adapter.FragmentStackAdapter;
import com.samsung.themestore.models.GetClassification;
import com.samsung.themestore.models.GetClassification.ClassificationItem;
import com.samsung.themestore.models.ModelRequest;
import com.samsung.themestore.models.ModelRequest.ModelRequestType;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.support.SpinnerView;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.PrefsHelper;
import com.samsung.themestore.util.ViewUtils;
import com.samsung.themestore.view.ControlScrollViewPager;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class ClassifyFragment extends Fragment {

	LinearLayout tabContainer;
	private HorizontalScrollView scrollView;
	private ControlScrollViewPager viewPager;
	private SpinnerView spinner;

	FragmentStackAdapter adapter;

	MainActivity activity;
	GetClassification classification;
	/**
	 * Index 0 is "most new" and index 1 is popularity, matching the spinner positions; analytics
	 * use the name, and requests send index + 1 as the select type.
	 */
	final String[] sortNames = new String[2];

	/**
	 * Child index in tabContainer of the highlighted tab, which is also the index into
	 * classification's result list and the pager page.
	 */
	int selectedIndex;

	private ViewPager.OnPageChangeListener pageChangeListener = new ClassifyPageListener(
			this);

	private final AjaxCallBack<String> classificationCallback = new ClassifyCallback(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		// The answer may come before or after onCreateView; showClassification ignores it while
		// tabContainer is null.
		activity.getApiClient().getClassification(classificationCallback);
		sortNames[0] = getString(R.string.most_new);
		sortNames[1] = getString(R.string.popularity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (adapter != null) {
			adapter.saveState(outState);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On recreation the adapter is rebuilt from onSaveInstanceState's bundle, so setupPager
		// keeps the restored pages instead of adding new ones.
		if (savedInstanceState != null) {
			adapter = new FragmentStackAdapter(getChildFragmentManager());
			adapter.restoreState(savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_classify, null);
		tabContainer = (LinearLayout) view.findViewById(R.id.llAddClassify);
		viewPager = (ControlScrollViewPager) view.findViewById(R.id.viewPager);
		scrollView = (HorizontalScrollView) view.findViewById(R.id.hScrollView);

		setupSpinner(view);

		// Displays a classification that arrived before the view was inflated; while it is still
		// null nothing is shown.
		showClassification(classification);
		return view;
	}

	private void setupSpinner(View view) {
		spinner = new SpinnerView(getActivity(), view, sortNames);
		spinner.setOnItemSelectedListener(new ClassifySpinnerListener(this));
	}

	private void setupPager(List<ClassificationItem> items) {
		// Pages are added once per adapter, one per item in result order, with each page title set
		// to the class name that ClassifyTabClickListener later looks up.
		if (adapter == null) {
			adapter = new FragmentStackAdapter(getChildFragmentManager());

			for (int i = 0; i < items.size(); i++) {
				ClassificationItem item = items.get(i);
				adapter.addPage(item.getClassName(), new ThemeListFragment());
			}
		}
		viewPager.setName("Classify");
		viewPager.setCanScroll(false);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
	}

	/**
	 * Requires the view, a successful response and a non-empty result; otherwise no tabs are
	 * added.
	 */
	void showClassification(GetClassification data) {
		if (tabContainer != null && PackageChecks.isSuccessful(data)
				&& PackageChecks.isNotEmpty( data.getResult())) {
			// Saved as the fallback that ClassifyCallback.onFailure reads back.
			PrefsHelper.savePref(activity, "myClassify", JsonUtil.toJson(data));
			List<ClassificationItem> items = data.getResult();
			setupPager(items);
			// Each tab is 40dp wide with a 13.5dp left margin and carries its item as tag for the
			// click and spinner listeners.
			for (int i = 0; i < items.size(); i++) {
				ClassificationItem item = items.get(i);
				TextView tv = new TextView(getActivity());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) ViewUtils.dpToPixels(getActivity(), 40),
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.leftMargin = (int) ViewUtils.dpToPixels(activity, 13.5f);
				tv.setGravity(Gravity.CENTER);
				// The first tab starts highlighted and its page loads immediately, using the
				// spinner's current sort; spinner index 0 sends select type 1.
				if (i == 0) {
					selectedIndex = 0;
					tv.setTextColor(getResources().getColor(android.R.color.white));
					tv.setBackgroundResource(R.drawable.tab_classify_on);
					int type = spinner.getSelectedIndex();
					Logger.debug("updataClassification type:" + type);
					ThemeListFragment fragment = (ThemeListFragment) adapter
							.getItem(0);
					if (fragment != null) {
						fragment.loadRequest(new ModelRequest(
								ModelRequestType.GetClassRecommendedList, 0,
								item.getClassID(), type + 1));
					}

					AnalyticsEvents.logSubCategory(getActivity(), item.getClassName(), sortNames[type]);
				} else {
					tv.setTextColor(getResources().getColor(R.color.grey2));
				}
				tv.setText(item.getClassName());
				tv.setTextSize(13);
				tv.setTag(item);
				tv.setOnClickListener(tabClickListener);
				tabContainer.addView(tv, params);
			}
		} else if (tabContainer != null) {
			Logger.debug("mLlAddClassify != null");
		}
	}

	private View.OnClickListener tabClickListener = new ClassifyTabClickListener(this);

	/**
	 * Highlights the tab, restores the sort order remembered on the item, jumps to the page
	 * without animation and loads it only when the page is still empty.
	 */
	final void selectClassification(int position, TextView view) {
		ClassificationItem item = (ClassificationItem) view.getTag();
		highlightTab(position);

		spinner.setSelectedIndex(item.getSpinnerIndex());
		viewPager.setCurrentItem(position, false);
		ThemeListFragment fragment = (ThemeListFragment) adapter
				.getItem(position);
		if (!fragment.hasItems()) {
			// Read after the spinner was set from the item, so the request uses that tab's own
			// sort order.
			int type = spinner.getSelectedIndex();
			ModelRequest request = new ModelRequest(
					ModelRequestType.GetClassRecommendedList, 0,
					item.getClassID(), type + 1);
			fragment.loadRequest(request);
			AnalyticsEvents.logSubCategory(getActivity(), item.getClassName(), sortNames[type]);
		}
		
		AnalyticsEvents.logCategoryView(getActivity(), item.getClassName());
		Logger.debug("classificationItemClicked");
	}

	/**
	 * Resets the old tab at selectedIndex to grey with no background before highlighting position;
	 * for example, going from 0 to 2 greys tab 0, whites tab 2 and sets selectedIndex to 2.
	 */
	private void highlightTab(int position) {
		TextView tv = (TextView) tabContainer.getChildAt(selectedIndex);
		tv.setTextColor(getResources().getColor(R.color.grey2));
		tv.setBackgroundColor(Color.TRANSPARENT);

		TextView selected = (TextView) tabContainer.getChildAt(position);
		selected.setTextColor(getResources()
				.getColor(android.R.color.white));
		selected.setBackgroundResource(R.drawable.tab_classify_on);

		selectedIndex = position;
	}
}

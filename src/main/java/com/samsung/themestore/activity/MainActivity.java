/*
 * Home screen with three tabs (recommend, ranking, classify) backed by fragments in a
 * ControlScrollViewPager. The tab TextViews carry their index as a tag and share one click
 * listener, while page swipes go to MainPageChangeListener. selectTab moves the highlight
 * background between tabs. Back asks for confirmation through MainExitDialogListener. onStop saves
 * download state through the download service's binder when the service exists.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.adapter.FragmentStackAdapter;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.fragment.ClassifyFragment;
import com.samsung.themestore.fragment.RankingFragment;
import com.samsung.themestore.fragment.RecommendFragment;
import com.samsung.themestore.support.VersionChecker;
import com.samsung.themestore.util.DialogHelper;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.view.ControlScrollViewPager;

public class MainActivity extends BaseActivity {
	/**
	 * Starts at 0, so the first selectTab(0) in onCreate clears and then sets the same tab.
	 */
	private int currentTab;
	private TextView[] tabs;
	ControlScrollViewPager contentPager;
	private FragmentStackAdapter pagerAdapter;
	VersionChecker updateChecker;
	private VersionChecker.VersionCheckListener updateListener = new VersionUpdateListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		updateChecker = new VersionChecker(MainActivity.this, updateListener);

		findViews();
		setupPager();
		selectTab(currentTab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		DialogHelper.showDialog(this, getString(R.string.app_quit_prompt), getString(R.string.enter), getString(R.string.cancel),
				new MainExitDialogListener(this), null);
	}

	private final View.OnClickListener tabClickListener = new MainTabClickListener(this);

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.log("MainActivity onStop");
		// DownloadService.instance is a static reference that can be null. In that case nothing is
		// saved. Otherwise completed items are saved first, then downloads, on every stop.
		if (DownloadService.instance != null) {
			DownloadService.DownloadBinder binder = DownloadService.instance.getBinder();
			if (binder != null)
			{
				binder.saveCompleted();
			}
			if (binder != null)
				binder.saveDownloads();
		}
	}

	private void findViews() {
		// Array order matches the order pages are added in setupPager, so tab index and page index
		// are the same.
		tabs = new TextView[3];
		tabs[0] = (TextView) findViewById(R.id.btnRecommend);
		tabs[1] = (TextView) findViewById(R.id.btnRanking);
		tabs[2] = (TextView) findViewById(R.id.btnClassify);
		contentPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
	}

	private void setupPager() {
		pagerAdapter = new FragmentStackAdapter(getSupportFragmentManager());
		pagerAdapter.addPage("推荐", new RecommendFragment());
		pagerAdapter.addPage("排名", new RankingFragment());
		pagerAdapter.addPage("分类", new ClassifyFragment());
		contentPager.setName("Main");
		contentPager.setCanScroll(true);
		// With three pages, a limit of 2 keeps all three fragments alive whichever page is shown.
		contentPager.setOffscreenPageLimit(2);
		contentPager.setOnPageChangeListener(pageChangeListener);
		contentPager.setAdapter(pagerAdapter);
		for (int i = 0; i < tabs.length; i++) {
			// The Integer tag is how the shared click listener can tell which tab was tapped.
			tabs[i].setTag(i);
			tabs[i].setOnClickListener(tabClickListener);
		}
	}

	public void btnUserClicked(View view) {
		startActivity(new Intent(this, MyActivity.class));
	}

	public void btnSearchClicked(View view) {
		Intent intent = new Intent(MainActivity.this, SearchActivity.class);
		startActivity(intent);
	}

	/**
	 * Clears the old tab's background (resource 0 means none) before highlighting the new one, so
	 * exactly one tab is lit. It does not move the pager.
	 */
	void selectTab(int tab) {
		tabs[currentTab].setBackgroundResource(0);
		tabs[tab].setBackgroundResource(R.drawable.tab_select_top);
		currentTab = tab;
	}
}

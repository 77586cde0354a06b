/*
 * Shows the themes of one topic in a ThemeListFragment. The topic ID arrives as a string extra
 * named index and is parsed to an int. The whole list is then requested once with getThemeList,
 * and the fragment's pull-to-refresh and load-more are both turned off, so this screen fetches no
 * further pages.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.fragment.ThemeListFragment;
import com.samsung.themestore.view.GeneralTitleBarNoRightLayout;

import net.tsz.afinal.http.AjaxCallBack;

public class ThemeListActivity extends BaseActivity {
	
	ThemeListFragment themeListFragment;
	int topicId;
	private final ThemeListFragment.ThemeListListener fragmentListener=new ThemeListFragmentListener(this);
	private final AjaxCallBack<String> themeListCallback = new ThemeListCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String index= intent.getStringExtra("index");
		// Integer.valueOf throws NumberFormatException if the extra is missing or is not a decimal
		// integer.
		topicId=Integer.valueOf(index);
		setContentView(R.layout.activity_theme_list);
		themeListFragment=(ThemeListFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentThemeList);
		GeneralTitleBarNoRightLayout titleBar=(GeneralTitleBarNoRightLayout)findViewById(R.id.titleBar);
		titleBar.setTitle(R.string.title_theme_list);
		themeListFragment.setListener(fragmentListener);
		themeListFragment.getListView().setPullRefreshEnable(false);
		themeListFragment.getListView().setPullLoadEnable(false);
		getApiClient().getThemeList(topicId,themeListCallback);
		
	}
	
	
}

/*
 * Hosts the search screen, which first shows hot keywords and switches to a result list once a
 * search returns items. Its package-private fields are shared state for the separate listener and
 * callback classes. The listeners write keyword and reset searchPage before firing requests, and
 * the callbacks advance the page counters and fill searchAdapter. onCreate must bind every view
 * before setResultMode or any listener runs, because they all read these fields.
 */
package com.samsung.themestore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.adapter.ThemeListAdapter;
import com.samsung.themestore.models.HotKeyword;
import com.samsung.themestore.view.HotWordsLinearLayout;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

public class SearchActivity extends BaseActivity {
	private ImageButton backButton;
	private ImageButton searchButton;
	EditText keywordEdit;
	HotWordsLinearLayout hotWords;
	private ImageButton refreshButton;
	private TextView hotSearchName;
	private LinearLayout searchBackground;
	private TextView searchResultName;
	XListView searchListView;
	/**
	 * Both counters start at 0 and count the pages already received. A new search resets
	 * searchPage to 0.
	 */
	int searchPage;
	int hotPage;
	ThemeListAdapter searchAdapter;
	String keyword;
	HotKeyword hotKeyword;
	private final XListView.IXListViewListener loadMoreListener=new SearchLoadMoreListener(this);
	final AjaxCallBack<String> searchCallback=new SearchResultCallback(this);
	final AjaxCallBack<String> hotWordsCallback = new HotWordsCallback(this);
	final View.OnClickListener hotWordClickListener=new HotWordClickListener(this);
	
	/**
	 * true shows the result list and hides the hot-word panel, the refresh button and its heading.
	 * false does the reverse and uses GONE for the list, so the hidden list takes no space.
	 */
	void setResultMode(boolean isResult){
		if(isResult){
			searchListView.setVisibility(View.VISIBLE);
			searchResultName.setVisibility(View.VISIBLE);
			hotWords.setVisibility(View.INVISIBLE);
			refreshButton.setVisibility(View.INVISIBLE);
			hotSearchName.setVisibility(View.INVISIBLE);
			searchBackground.setBackgroundColor(getResources().getColor(R.color.main_black_bg));
		}else{
			searchListView.setVisibility(View.GONE);
			searchResultName.setVisibility(View.INVISIBLE);
			hotWords.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.VISIBLE);
			hotSearchName.setVisibility(View.VISIBLE);
			searchBackground.setBackgroundResource(R.drawable.search_bg);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		backButton=(ImageButton)findViewById(R.id.ibtnBack);
		searchButton=(ImageButton)findViewById(R.id.ibtnSearch);
		keywordEdit=(EditText)findViewById(R.id.etKeyword);
		hotWords=(HotWordsLinearLayout)findViewById(R.id.hotWords);
		refreshButton=(ImageButton)findViewById(R.id.ibtnRefresh);
		hotSearchName=(TextView)findViewById(R.id.tvHotSearchName);
		searchBackground=(LinearLayout)findViewById(R.id.llSearchBg);
		searchResultName=(TextView)findViewById(R.id.tvSearchResultName);
		searchListView=(XListView)findViewById(R.id.xlvSearch);
		setResultMode(false);
		backButton.setOnClickListener(new BackClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		refreshButton.setOnClickListener(new HotWordsRefreshListener(this));
		initListView();
		// Loads the first hot-keyword page as soon as the screen opens, since hotPage is still 0
		// here.
		getApiClient().getHotKeywords(hotPage,hotWordsCallback);
	}
	
	private void initListView(){
		searchListView.setPullLoadEnable(true);
		searchListView.setPullRefreshEnable(false);
		searchListView.setXListViewListener(loadMoreListener);
		// The adapter starts empty. Search callbacks append items to it, and each new search
		// clears it first.
		searchAdapter=new ThemeListAdapter(new ArrayList(), this);
		searchListView.setAdapter(searchAdapter);
	}
	
	
}

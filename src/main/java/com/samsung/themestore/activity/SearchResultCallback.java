/*
 * Handles each search request for the search screen. onStart logs the search and shows a progress
 * dialog, and both outcomes dismiss it and stop the list's load-more indicator. A successful,
 * non-empty page is appended to searchAdapter, advances searchPage and switches the screen to
 * result mode. An empty or unsuccessful page only shows a no-result toast and leaves searchPage as
 * it was.
 */
package com.samsung.themestore.activity;

import com.samsung.themestore.R;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ToastHelper;
import com.samsung.themestore.view.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class SearchResultCallback extends AjaxCallBack{
	final SearchActivity searchActivity;
		
	SearchResultCallback(SearchActivity activity){
		searchActivity=activity;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleSearchResponse((String) t);
	}
	
	@Override
	public void onStart() {
		// Both search listeners set keyword before sending the request, so the logged term is the
		// one being searched.
		AnalyticsEvents.logSearch(searchActivity, searchActivity.keyword);
		ProgressDialogHelper.getInstance().show(searchActivity, searchActivity.getString(R.string.searching));
	}

	public void handleSearchResponse(String json) {
		ProgressDialogHelper.getInstance().dismiss();
		searchActivity.searchListView.stopLoadMore();
		Logger.log("editionListCallback"+json);
		GetThirdRecommendedList resultList=JsonUtil.fromJson(json, GetThirdRecommendedList.class);
		if(PackageChecks.isSuccessful(resultList)&&PackageChecks.isNotEmpty(resultList.getResult())){
			searchActivity.searchPage+=1;
			searchActivity.setResultMode(true);
			// 9 is the page size the search calls request. A shorter page, for example 5 items,
			// ends paging; a full page turns it on again, also after an earlier search's short page.
			searchActivity.searchListView.setPullLoadEnable(resultList.getResult().size()>=9);
			searchActivity.searchAdapter.addSearchItems(resultList.getResult(),searchActivity.keyword);
		}else{
			searchActivity.showToastById(R.string.search_no_result);
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String errorMsg) {
		// A failure clears the dialog and the load-more indicator just as success does, and it
		// leaves searchPage unchanged.
		ProgressDialogHelper.getInstance().dismiss();
		searchActivity.searchListView.stopLoadMore();
		ToastHelper.showThrottledToast(searchActivity.getApplicationContext(), searchActivity.getString(R.string.search_fail));
	}
	
}

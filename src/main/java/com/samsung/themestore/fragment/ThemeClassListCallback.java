/*
 * Handles theme list answers for requests made through the fragment's lastRequest. A successful,
 * non-empty result is appended, after clearing the adapter when the request started at index 0.
 * Otherwise loading stops, pull-to-load is switched off and a load-failure toast appears.
 * ThemeListPullListener sets lastRequest's start index before each load, and the first-page check
 * here depends on it.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

class ThemeClassListCallback extends AjaxCallBack {

	final ThemeListFragment fragment;

	ThemeClassListCallback(ThemeListFragment fragment) {
		super();

		this.fragment = fragment;
	}
	
	 @Override
     public void onSuccess(Object response) {                   
		 handleClassListResult((String) response);
      
     }

	public void handleClassListResult(String response) {
		Logger.log("getClassListCallback:" + response);

		GetThirdRecommendedList moreListData = JsonUtil.fromJson(response,
				GetThirdRecommendedList.class);

		// An empty result on a refresh, where the start index is 0, takes the else branch, so the
		// old items stay on screen and loading is disabled. lastRequest must be set when a success
		// arrives, since its start index is read without a check.
		if (PackageChecks.isSuccessful(moreListData)
				&& PackageChecks.isNotEmpty(moreListData.getResult())) {

			// first page replaces the current items
			if (fragment.lastRequest.getStartIndex() == 0) {
				fragment.adapter.clearItems();
			}

			// Items go through the fragment's appendItems with the page label string, not straight
			// to the adapter.
			fragment.appendItems(moreListData.getResult(),"分类页");
		} else {
			fragment.listView.stopLoadMore();
			fragment.listView.setPullLoadEnable(false);
			((BaseActivity) fragment.getActivity())
					.showToastByText(fragment.getString(R.string.xlistview_load_fail));
		}
	}
     
     @Override
     public void onFailure(Throwable t, int errorNo, String strMsg) {
 
         Logger.log("getClassListCallback onFailure");

         // The null check guards both indicators here, while the else branch above uses listView
         // without one.
         if (fragment.listView != null) {
        	 fragment.listView.stopRefresh();
        	 fragment.listView.stopLoadMore();
         }

         ToastHelper.showNetworkErrorToast(fragment.getActivity());
     }
}

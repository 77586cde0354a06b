/*
 * Handles the first page of the recommend page's third list. The parsed GetThirdRecommendedList
 * replaces the fragment's listData and showList renders it. A failure stops both the refresh and
 * load-more indicators and shows a network-error toast.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendThirdListCallback extends AjaxCallBack {

	final RecommendFragment fragment;

	RecommendThirdListCallback(RecommendFragment fragment) {
		super();

		this.fragment = fragment;
	}
	
	
	 @Override
     public void onSuccess(Object response) {
               
         handleThirdRecommendedResult((String) response);    
         
     }

    public void handleThirdRecommendedResult(String response) {
	
        Logger.log("thirdRecommendedListCallback:" + response);

        // Unlike the first and second callbacks, success here touches neither indicator, and the
        // result is stored without a status check.
        fragment.listData = JsonUtil.fromJson(response, GetThirdRecommendedList.class);               
        fragment.showList();        
    }

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

		// Both indicators are stopped on failure, guarded by the listView null check.
		if(fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}

		Logger.log("thirdRecommendedListCallback:onFailure");
		ToastHelper.showNetworkErrorToast(fragment.getActivity());

	}
}

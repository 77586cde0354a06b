/*
 * Handles the second recommended-list answer, which feeds the banners. It stops the
 * pull-to-refresh indicator, stores the parsed GetRecommendedList as bannerData and calls
 * showBanners. A failure stops the indicator and shows a network-error toast.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.models.GetRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendSecondListCallback extends AjaxCallBack {

	final RecommendFragment fragment;

	RecommendSecondListCallback(RecommendFragment fragment) {
		super();

		this.fragment = fragment;
	}
	
	
	 @Override
     public void onSuccess(Object response) {
         handleSecondRecommendedResult((String) response);          
         
     }

    public void handleSecondRecommendedResult(String response) {

    	// The first and second callbacks both stop the refresh indicator on success, so either
    	// answer ends it; the null check skips this when listView is unset.
    	if(fragment.listView != null) {
    		fragment.listView.stopRefresh();
    	}
    		
        Logger.log("secondRecommendedListCallback:" + response);
                       
        // The parsed object is stored without a status check, and showBanners reads it from
        // bannerData.
        fragment.bannerData = JsonUtil.fromJson(response, GetRecommendedList.class);
        fragment.showBanners();
        
    }

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

		if(fragment.listView != null) {
			fragment.listView.stopRefresh();
		}
		
		Logger.log("secondRecommendedListCallback:onFailure");
		ToastHelper.showNetworkErrorToast(fragment.getActivity());
	}
}

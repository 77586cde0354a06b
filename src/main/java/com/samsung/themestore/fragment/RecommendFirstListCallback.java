/*
 * Handles the answer to the first recommended-list request. It stops the pull-to-refresh
 * indicator, stores the parsed GetRecommendedList as recommendedData and asks the fragment to show
 * it as the advertisement section. On network failure it stops the indicator and shows a
 * network-error toast.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.models.GetRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendFirstListCallback extends AjaxCallBack {

	final RecommendFragment fragment;

	RecommendFirstListCallback(RecommendFragment fragment) {
		super();

		this.fragment = fragment;
	}
	
	 @Override
     public void onSuccess(Object response) {
  
		 handleFirstRecommendedResult((String) response);
     }

	 public void handleFirstRecommendedResult(String response) {
	 
	        // The indicator is stopped first, before parsing and showing, and only when listView
	        // is set.
	        if(fragment.listView != null) {
	    	    fragment.listView.stopRefresh();
	    	}
	        
	        Logger.log("firstRecommendedListCallback:" + response);
	       
	        // No status check is made here; whatever fromJson returns reaches showAdvertisement
	        // through the field.
	        fragment.recommendedData = JsonUtil.fromJson(response,  GetRecommendedList.class); 
	      
	        fragment.showAdvertisement();
	      
	  }
	 
     @Override
     public void onFailure(Throwable t, int errorNo, String strMsg) {

    	 if(fragment.listView != null) {
		    	fragment.listView.stopRefresh();
		 }
    	 
         Logger.log("firstRecommendedListCallback:onFailure");
         ToastHelper.showNetworkErrorToast(fragment.getActivity());
     }
}

/*
 * Handles load-more answers for the recommend page's list. A successful, non-empty page advances
 * fragment.page and is appended through the adapter; if it holds fewer than 9 items, pull-to-load
 * is switched off. An empty or failed page also switches it off and shows a load-failure toast.
 * RecommendPullListener sends fragment.page with the next request.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.R;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendThirdMoreCallback extends AjaxCallBack {

	final RecommendFragment fragment;

	RecommendThirdMoreCallback(RecommendFragment fragment) {
		super();

		this.fragment = fragment;
	}
	

     @Override
     public void onSuccess(Object response) {
               
    	 handleThirdMoreRecommendedResult((String) response);
         
     }

     public void handleThirdMoreRecommendedResult(String response) {
   	
    	 	Logger.log("thirdMoreRecommendedListCallback:" + response);
   	        // The load-more indicator is stopped before any branch. listView is used without a
   	        // null check, so it must be set when this runs.
   	        fragment.listView.stopLoadMore();
   	        
   	        GetThirdRecommendedList moreListData = JsonUtil.fromJson(response, GetThirdRecommendedList.class);

   	        if (PackageChecks.isSuccessful(moreListData) && PackageChecks.isNotEmpty(moreListData.getResult())) {
   	            // Example: page 2 returning 9 items sets page to 3 and keeps loading on, while
   	            // page 2 returning 4 items also sets page to 3 but disables pull-to-load; 9
   	            // matches the page size RecommendPullListener requests.
   	            fragment.page ++;
   	         fragment.adapter.addItems(moreListData.getResult(),"推荐页");   	                  	         
   	         // a short page means there is nothing more to load
   	         if(moreListData.getResult().size() < 9){
   	        	 fragment.listView.setPullLoadEnable(false);
   	         }

   	        } else {
   	            fragment.listView.setPullLoadEnable(false);
   	            ToastHelper.showToast(fragment.getActivity(), fragment.getString(R.string.xlistview_load_fail));
   	        }
     }

     @Override
     public void onFailure(Throwable t, int errorNo, String strMsg) {

   	  Logger.log("thirdMoreRecommendedListCallback:onFailure:" + strMsg);
   	  // Unlike the ranking more-callbacks, a network failure here disables pull-to-load as well
   	  // and shows the load-failure message instead of a network toast.
   	  fragment.listView.stopLoadMore();
   	  fragment.listView.setPullLoadEnable(false);
   	  ToastHelper.showToast(fragment.getActivity(), fragment.getString(R.string.xlistview_load_fail));
     }
}

/*
 * Handles the answer to a popularity ranking refresh by storing the parsed result on the fragment
 * and calling showPopularity to render it. A failure shows a network-error toast and stops the
 * pull-to-refresh indicator when the popularity list fragment is set.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

//热门数据的回调
class RankingPopularityCallback extends AjaxCallBack {

	final RankingFragment fragment;

	RankingPopularityCallback(RankingFragment fragment) {
		super();

		this.fragment = fragment;
	}
	
	 @Override
     public void onSuccess(Object response) {
  
		 // The response object is cast to String, so the request must deliver its body as text or
		 // the cast throws.
		 handlePopularityResult((String) response);
     }

	 public void handlePopularityResult(String response) {
		 Logger.log("popularityCallback:" + response);

		 // Whatever fromJson returns replaces the previous popularity data, and showPopularity
		 // reads it from the fragment.
		 fragment.popularityData = JsonUtil.fromJson(response, GetThirdRecommendedList.class);

		 fragment.showPopularity();
	 }

     @Override
     public void onFailure(Throwable t, int errorNo, String strMsg) {
         Logger.log("popularityCallback:onFailure");
         ToastHelper.showNetworkErrorToast(fragment.getActivity());
         
         // popularityFragment is null-checked here before its list is touched, while the success
         // path leaves its use to showPopularity.
         if(fragment.popularityFragment != null) {
        	 fragment.popularityFragment.getListView().stopRefresh();
         }
     }
}

/*
 * Parses the free ranking's first page into RankingFragment.freeData and displays it, or shows a
 * network error toast and stops the list's refresh animation on failure.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Handles the first page of the free ranking. showFree does nothing until the view exists, and
 * onCreateView calls it again.
 */
class RankingCallback extends AjaxCallBack<String> {

	final RankingFragment owner;
	
	RankingCallback(RankingFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response) {
		parseResponse(response);
	}

	public void parseResponse(String response) {
		Logger.debug("freeCallback:" + response);
		owner.freeData = JsonUtil.fromJson(response,
				GetThirdRecommendedList.class);
		owner.showFree();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Logger.debug("freeCallback:onFailure");
		ToastHelper.showNetworkErrorToast(owner.getActivity());
		// freeFragment is null until setupPager has run, which happens only once the view is
		// built.
		if (owner.freeFragment != null) {
			owner.freeFragment.getListView().stopRefresh();
		}

	}

}

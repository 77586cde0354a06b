/*
 * Receives the answer to a free-ranking load-more request and parses it as a
 * GetThirdRecommendedList. A successful, non-empty page is appended to the free list; anything
 * else stops paging. The counter it advances is the one RankingFreeListListener sends with the
 * next request, so each page is asked for only after the one before it succeeded.
 */
package com.samsung.themestore.fragment;

import com.samsung.themestore.R;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

//更多推荐数据的回调
class RankingFreeMoreCallback extends AjaxCallBack {

	final RankingFragment fragment;

	RankingFreeMoreCallback(RankingFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object response) {

		handleFreeMoreResult((String) response);
	}

	public void handleFreeMoreResult(String response) {
		Logger.log("freeMoreCallback:" + response);

		GetThirdRecommendedList moreListData = JsonUtil.fromJson(response,
				GetThirdRecommendedList.class);

		// Both a successful status and a non-empty result are needed; an empty page is handled
		// like a bad one, which is how the end of the list switches pull-to-load off.
		if (PackageChecks.isSuccessful(moreListData)
				&& PackageChecks.isNotEmpty(moreListData.getResult())) {
			// The counter advances before appending, e.g. after page 0 returns its items freePage
			// becomes 1, and the next load-more asks for page 1.
			fragment.freePage++;
			fragment.freeFragment.appendItems(moreListData.getResult(),
					"排行页");
		} else {
			fragment.freeFragment.getListView().setPullLoadEnable(false);
			fragment.freeFragment.getListView().stopLoadMore();
			ToastHelper.showToast(fragment.getActivity(),
					fragment.getString(R.string.xlistview_load_fail));
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Logger.log("freeMoreCallback:onFailure");
		// A network failure leaves freePage and pull-load unchanged, so the next load-more retries
		// the same page.
		fragment.freeFragment.getListView().stopLoadMore();
		ToastHelper.showNetworkErrorToast(fragment.getActivity());
	}
}

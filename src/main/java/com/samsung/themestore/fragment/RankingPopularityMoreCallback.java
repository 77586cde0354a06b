/*
 * Handles a popularity-ranking load-more answer. A successful, non-empty page advances
 * popularityPage and is appended to the popularity list. Anything else stops loading, switches
 * pull-to-load off and shows a load-failure toast. A network failure only stops the indicator and
 * shows a network toast.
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
class RankingPopularityMoreCallback extends AjaxCallBack {

	final RankingFragment fragment;

	RankingPopularityMoreCallback(RankingFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object response) {
		handlePopularityMoreResult((String) response);
	}

	public void handlePopularityMoreResult(String response) {
		Logger.log("popularityMoreCallback:" + response);

		GetThirdRecommendedList moreListData = JsonUtil.fromJson(response,
				GetThirdRecommendedList.class);

		// An empty but successful page is treated like a failed one, so reaching the end of the
		// list disables further loading.
		if (PackageChecks.isSuccessful(moreListData)
				&& PackageChecks.isNotEmpty(moreListData.getResult())) {
			// The counter advances before appending, so the next onLoadMore in
			// RankingPopularityListListener asks for the following page, e.g. page 2 after pages 0
			// and 1 succeeded.
			fragment.popularityPage++;
			fragment.popularityFragment.appendItems(moreListData.getResult(),
					"排行页");
		} else {
			fragment.popularityFragment.getListView().stopLoadMore();
			fragment.popularityFragment.getListView().setPullLoadEnable(false);
			ToastHelper.showToast(fragment.getActivity(),
					fragment.getString(R.string.xlistview_load_fail));
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Logger.log("popularityMoreCallback:onFailure");
		// Page and pull-load state are left as they were, so the next load-more retries the same
		// page.
		fragment.popularityFragment.getListView().stopLoadMore();
		ToastHelper.showNetworkErrorToast(fragment.getActivity());
	}
}

/*
 * Loads a topic's theme list for ThemeListActivity; onStart shows the shared loading dialog, and
 * both replies dismiss it. A successful reply with a non-empty result is appended to the
 * activity's ThemeListFragment along with a fixed label string. An empty or unsuccessful reply
 * changes nothing on screen. A network failure logs the message and shows the network-error toast.
 */
package com.samsung.themestore.activity;

import static com.samsung.themestore.util.PackageChecks.isNotEmpty;
import static com.samsung.themestore.util.PackageChecks.isSuccessful;
import static com.samsung.themestore.util.ToastHelper.showNetworkErrorToast;

import com.samsung.themestore.R;
import com.samsung.themestore.models.GetThirdRecommendedList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.view.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class ThemeListCallback extends AjaxCallBack {

    final ThemeListActivity themeListActivity;

    ThemeListCallback(ThemeListActivity themeListActivity) {this.themeListActivity = themeListActivity;}

    @Override
    public void onSuccess(Object o) {
        handleThemeListResponse((String) o);
    }

    @Override
    public void onStart() {
        ProgressDialogHelper.getInstance().show(themeListActivity, themeListActivity.getString(R.string.loading));
    }

    public void handleThemeListResponse(String json) {
        Logger.debug("getThemeListCallback:" + json + "  id:" + themeListActivity.topicId);
        // Dismissed before parsing, so the dialog closes even when the reply yields nothing.
        ProgressDialogHelper.getInstance().dismiss();
        GetThirdRecommendedList getThirdRecommendedList = JsonUtil.fromJson(json, GetThirdRecommendedList.class);
        if (isSuccessful(getThirdRecommendedList) && isNotEmpty(getThirdRecommendedList.getResult())) {
            // Appended rather than replaced, so repeated replies add to what the fragment already
            // shows.
            themeListActivity.themeListFragment.appendItems(getThirdRecommendedList.getResult(), "主题专题页");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String errorMsg) {
        ProgressDialogHelper.getInstance().dismiss();
        Logger.debug("getThemeListCallback:" + "onFailure" + errorMsg);
        showNetworkErrorToast(themeListActivity.getApplicationContext());
    }
}

/*
 * Receives the theme detail requested when ThemeDetailActivity opened without inline JSON. On
 * success it stores the parsed GetRecommendedMain and renders it with showThemeDetail. On failure
 * it dismisses the loading dialog, closes the screen and shows a network error toast.
 */
package com.samsung.themestore.activity;

import com.samsung.themestore.models.GetRecommendedMain;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.ToastHelper;
import com.samsung.themestore.view.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class ThemeDetailCallback extends AjaxCallBack{
	final ThemeDetailActivity themeDetailActivity;
	
	ThemeDetailCallback(ThemeDetailActivity activity){
		themeDetailActivity=activity;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleThemeDetailResponse((String) t);
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String errorMsg) {
		ProgressDialogHelper.getInstance().dismiss();
		themeDetailActivity.finish();
		// The toast uses the application context rather than the activity that was just finished.
		ToastHelper.showNetworkErrorToast(themeDetailActivity.getApplicationContext());
	}
	
	public void handleThemeDetailResponse(String json) {
		Logger.log("themeDetailCallback:"+json);
		themeDetailActivity.recommendedMain=JsonUtil.fromJson(json, GetRecommendedMain.class);
		themeDetailActivity.showThemeDetail();
	}
}

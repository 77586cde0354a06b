/*
 * Parses the hot-keyword response for the search screen into hotKeyword. A successful result sets
 * the keyword box hint and fills the hot-words layout with clickable words.
 */
package com.samsung.themestore.activity;

import com.samsung.themestore.models.HotKeyword;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ToastHelper;

import net.tsz.afinal.http.AjaxCallBack;

class HotWordsCallback extends AjaxCallBack {
	final SearchActivity searchActivity;
	
	HotWordsCallback(SearchActivity activity){
		searchActivity=activity;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleHotWordsResponse((String) t);
	}
	
	public void handleHotWordsResponse(String json) {
		Logger.log("searchCallback:"+json);
		// hotPage advances on every delivered response, before the result is checked, so the next
		// refresh asks for the following page. A failure leaves it unchanged.
		searchActivity.hotPage+=1;
		searchActivity.hotKeyword=JsonUtil.fromJson(json, HotKeyword.class);
		if(PackageChecks.isSuccessful(searchActivity.hotKeyword)){
			// SearchClickListener falls back to this hint when the keyword box is empty.
			searchActivity.keywordEdit.setHint(searchActivity.hotKeyword.getResult().getText());
			searchActivity.hotWords.setKeywords(searchActivity.hotKeyword.getResult().getArrayItem(),searchActivity.hotWordClickListener);
		}
		
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String errorMsg) {
		ToastHelper.showNetworkErrorToast(searchActivity.getApplicationContext());
	}
}

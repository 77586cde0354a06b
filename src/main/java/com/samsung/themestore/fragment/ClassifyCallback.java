/*
 * Receives the result of the classification request for a ClassifyFragment. On success the
 * response JSON is parsed. On failure the JSON last saved under the "myClassify" preference is
 * used, or the default_classify string resource when nothing was saved. Either way the parsed
 * GetClassification is stored on the fragment and passed to showClassification.
 */
package com.samsung.themestore.fragment;

import android.text.TextUtils;

import com.samsung.themestore.R;
import com.samsung.themestore.models.GetClassification;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PrefsHelper;

import net.tsz.afinal.http.AjaxCallBack;

class ClassifyCallback extends AjaxCallBack<String> {

    final ClassifyFragment owner;
    ClassifyCallback(ClassifyFragment owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onSuccess(String response) {
        parseResponse(response);
    }
    public void parseResponse(String response) {
        Logger.debug("getClassificationCallback:" + response);
        owner.classification = JsonUtil.fromJson(response, GetClassification.class);
        owner.showClassification(owner.classification);
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Logger.debug("getClassificationCallback onFailure");
        // showClassification writes this preference each time it displays a valid list, so offline
        // the last shown tabs come back.
        String myClassify = (String) PrefsHelper.loadPref(owner.activity, "myClassify", "");
        if (TextUtils.isEmpty(myClassify)) {
            myClassify = owner.getString(R.string.default_classify);
        }
        owner.classification = JsonUtil.fromJson(myClassify, GetClassification.class);
        owner.showClassification(owner.classification);
    }

}

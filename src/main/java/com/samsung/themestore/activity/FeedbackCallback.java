/*
 * Drives the feedback submission request. onStart shows a shared progress dialog, and both the
 * success and failure paths dismiss it before reporting. On success a toast is shown and
 * FeedbackActivity closes. Otherwise a failure toast leaves the form open for another try.
 */
package com.samsung.themestore.activity;

import static com.samsung.themestore.util.PackageChecks.isSuccessful;

import com.samsung.themestore.R;
import com.samsung.themestore.models.IsSuccess;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.ToastHelper;
import com.samsung.themestore.view.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class FeedbackCallback extends AjaxCallBack {

    final FeedbackActivity feedbackActivity;

    FeedbackCallback(FeedbackActivity feedbackActivity) {this.feedbackActivity = feedbackActivity;}

    @Override
    public void onSuccess(Object o) {
        handleFeedbackResponse((String) o);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        ProgressDialogHelper.getInstance().dismiss();
        ToastHelper.showToast(feedbackActivity.getApplicationContext(), feedbackActivity.getString(R.string.submit_fail));
    }

    @Override
    public void onStart() {
        ProgressDialogHelper.getInstance().show(feedbackActivity, feedbackActivity.getString(R.string.submiting));
    }

    public void handleFeedbackResponse(String json) {
        Logger.debug("getFeedbackCallback:" + json);
        // Dismissed before parsing, so the dialog goes away whatever the reply contains.
        ProgressDialogHelper.getInstance().dismiss();
        IsSuccess isSuccess = JsonUtil.fromJson(json, IsSuccess.class);
        // Both the reply envelope and the inner result flag must be true. A well-formed reply with
        // the flag false still counts as a failure.
        if (isSuccessful(isSuccess) && isSuccess.getResult().isIsSuccess()) {
            feedbackActivity.showToastByText(feedbackActivity.getString(R.string.submit_success));
            feedbackActivity.finish();
        } else {
            feedbackActivity.showToastByText(feedbackActivity.getString(R.string.submit_fail));
        }
    }
}

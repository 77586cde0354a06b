/*
 * Handles the reply to a comment submission for AddCommentDialog. onStart shows a progress dialog
 * over the dialog's activity, and both onSuccess and onFailure hide it again before anything else.
 */
package com.samsung.themestore.dialogs;

import android.app.Activity;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.models.SubmitComment;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ToastHelper;
import com.samsung.themestore.view.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class SubmitCommentCallback extends AjaxCallBack<String> {
    final AddCommentDialog dialog;
    SubmitCommentCallback(AddCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        handleResponse(response);
    }

    @Override
    public void onStart() {
        // The cast needs the dialog to have been built with an Activity context.
        ProgressDialogHelper.getInstance().show((Activity) dialog.context,
                dialog.context.getString(R.string.submiting));
    }

    public void handleResponse(String response) {
        ProgressDialogHelper.getInstance().dismiss();
        Logger.log("submitCommentCallback:" + response);
        SubmitComment submitComment = JsonUtil.fromJson(response,
                SubmitComment.class);
        // If the parsed reply does not pass PackageChecks, nothing more happens: no toast, and the
        // dialog stays open.
        if (PackageChecks.isSuccessful(submitComment)) {
            BaseActivity activity = (BaseActivity) dialog.context;
            // Accepted: confirm, notify the listener, then close. Refused: show the server's own
            // message and close without notifying.
            if (submitComment.getResult().isBoolComment()) {
                activity.showToastById(R.string.submit_comment_success);
                if (dialog.listener != null)
                    dialog.listener.onSubmit();
                dialog.dismiss();
            } else {
                activity.showToastByText(submitComment.getReturnMessage());
                dialog.dismiss();
            }

        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Logger.log("add comment onFailure:" + strMsg + " code:" + errorNo);
        ProgressDialogHelper.getInstance().dismiss();
        // On a transport failure the dialog stays open, so the user can submit again.
        ToastHelper.showThrottledToast(dialog.context,
                dialog.context.getString(R.string.submit_comment_fail));
    }
}

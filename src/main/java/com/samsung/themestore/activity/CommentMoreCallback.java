/*
 * Handles each further page of comments: it parses the reply, appends the comments to the existing
 * adapter, and turns off load-more once a page comes back short or empty.
 */
package com.samsung.themestore.activity;

import static com.samsung.themestore.util.PackageChecks.isNotEmpty;
import static com.samsung.themestore.util.PackageChecks.isSuccessful;
import static com.samsung.themestore.util.ToastHelper.showNetworkErrorToast;

import com.samsung.themestore.R;
import com.samsung.themestore.models.CommentList;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;

import net.tsz.afinal.http.AjaxCallBack;

class CommentMoreCallback extends AjaxCallBack {
    final CommentActivity commentActivity;

    CommentMoreCallback(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onSuccess(Object o) {
        handleMoreCommentsResponse((String) o);
    }

    public void handleMoreCommentsResponse(String json) {
        // Advanced on every reply, successful or not, so the next load-more asks for the following
        // page.
        commentActivity.page++;
        Logger.debug("commentMoreCallback:" + json);
        CommentList commentListTemp = JsonUtil.fromJson(json, CommentList.class);
        if (isSuccessful(commentListTemp) && isNotEmpty(commentListTemp.getResult().getCommentcount())) {
            // Appends to the adapter that CommentCallback installed for the first page.
            commentActivity.adapter.addItems(commentListTemp.getResult().getCommentcount());
            // Fewer than 9 items means this was the last page.
            if (commentListTemp.getResult().getCommentcount().size() < 9) {
                commentActivity.listView.setPullLoadEnable(false);
            }
        } else {
            commentActivity.listView.setPullLoadEnable(false);
            commentActivity.showToastById(R.string.xlistview_load_fail);
        }
        // Ends the loading footer on both branches; onFailure does the same before its toast.
        commentActivity.listView.stopLoadMore();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String errorMsg) {
        commentActivity.listView.stopLoadMore();
        showNetworkErrorToast(commentActivity.getApplicationContext());
    }
}

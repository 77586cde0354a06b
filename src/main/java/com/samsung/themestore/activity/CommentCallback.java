/*
 * Handles the first page of a theme's comments. The JSON reply is parsed into a CommentList and
 * stored on CommentActivity. On success it fills in the average score, the total count and the
 * five star-rating bars, then installs a new CommentAdapter on the list. It also advances the
 * activity's page counter, which CommentLoadMoreListener reads for its next request, and decides
 * whether pull-to-load-more stays on. A network failure only shows a toast.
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

class CommentCallback extends AjaxCallBack {
    final CommentActivity commentActivity;

    CommentCallback(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onSuccess(Object o) {
        handleCommentsResponse((String) o);
    }

    @Override
    public void onFailure(Throwable t, int errno, String strMsg) {
        showNetworkErrorToast(commentActivity.getApplicationContext());
    }

    public void handleCommentsResponse(String json) {
        // Load-more is switched on first, so each branch below only has to turn it off.
        commentActivity.listView.setPullLoadEnable(true);
        // The counter is advanced before parsing, so it moves on even when the reply is not
        // successful.
        commentActivity.page++;
        Logger.debug("commentCallback:" + json);
        // Kept on the activity because CommentLoadMoreListener tests this same object before it
        // requests more pages.
        commentActivity.commentList = JsonUtil.fromJson(json, CommentList.class);
        if (isSuccessful(commentActivity.commentList) && isNotEmpty(commentActivity.commentList.getResult().getStarper())) {
            CommentList.Comment result = commentActivity.commentList.getResult();
            commentActivity.avgNumText.setText(result.getAvgNum());
            String countLabel = commentActivity.getString(R.string.comment_count);
            commentActivity.commentAllNumText.setText(result.getOverAllCommentNum() + countLabel);

            // Starper is read as five entries ordered from one star at index 0 to five stars at
            // index 4, so it must hold at least five.
            commentActivity.star5.setStats(5, result.getStarper().get(4).StarPer);
            commentActivity.star4.setStats(4, result.getStarper().get(3).StarPer);
            commentActivity.star3.setStats(3, result.getStarper().get(2).StarPer);
            commentActivity.star2.setStats(2, result.getStarper().get(1).StarPer);
            commentActivity.star1.setStats(1, result.getStarper().get(0).StarPer);
            if (isNotEmpty(result.getCommentcount())) {
                commentActivity.adapter = commentActivity.new CommentAdapter(result.getCommentcount());
                commentActivity.listView.setAdapter(commentActivity.adapter);
                // Pages hold 9 comments, so a shorter first page, such as 6 items, means there is
                // nothing more and load-more is turned off.
                if (result.getCommentcount().size() < 9) {
                    commentActivity.listView.setPullLoadEnable(false);
                }
            } else {
                commentActivity.listView.setPullLoadEnable(false);
            }
        } else {
            commentActivity.listView.setPullLoadEnable(false);
        }
    }
}

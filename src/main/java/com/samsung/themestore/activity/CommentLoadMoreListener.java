/*
 * Pull-to-load-more handler for the comment list; refresh does nothing.
 */
package com.samsung.themestore.activity;

import static com.samsung.themestore.util.PackageChecks.isNotEmpty;
import static com.samsung.themestore.util.PackageChecks.isSuccessful;

import com.samsung.themestore.util.Logger;

import me.maxwin.view.XListView;

class CommentLoadMoreListener implements XListView.IXListViewListener {
    final CommentActivity commentActivity;

    CommentLoadMoreListener(CommentActivity commentActivity) {this.commentActivity = commentActivity;}

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Requests more only when the first page parsed successfully with star data, which is the
        // same test CommentCallback used to fill the screen.
        if (isSuccessful(commentActivity.commentList) && isNotEmpty(commentActivity.commentList.getResult().getStarper())) {
            Logger.debug("mStartIndex:" + commentActivity.page);
            // Asks for the page stored in page with a size of 9, which matches the 9-item
            // threshold the callbacks use to spot the last page.
            commentActivity.getApiClient().getComments(commentActivity.themeId, commentActivity.page, 9, commentActivity.loadMoreCallback);
        }
    }
}

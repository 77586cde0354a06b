/*
 * After a comment is submitted in the add-comment dialog, resets the comment screen to page 0 and
 * requests the first nine comments again through its refreshCallback.
 */
package com.samsung.themestore.activity;

import com.samsung.themestore.dialogs.AddCommentDialog;

class CommentRefreshListener implements AddCommentDialog.SubmitListener {
	final CommentActivity commentActivity;
	
	CommentRefreshListener(CommentActivity activity){
		this.commentActivity=activity;
	}
	
	@Override
	public void onSubmit() {
		commentActivity.page=0;
		commentActivity.getApiClient().getComments(commentActivity.themeId, commentActivity.page, 9, commentActivity.refreshCallback);
	}
}

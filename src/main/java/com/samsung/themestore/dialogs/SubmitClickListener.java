package com.samsung.themestore.dialogs;

import android.text.TextUtils;
import android.view.View;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.models.User;

/**
 * Submit button handler of AddCommentDialog: checks the form and, if it passes, sends the product
 * id, user id, rating and text to the API. The reply goes to the dialog's submitCallback.
 */
class SubmitClickListener implements View.OnClickListener {
    final AddCommentDialog dialog;
    SubmitClickListener(AddCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String content = dialog.etContent.getText().toString();
        BaseActivity activity = (BaseActivity) dialog.context;
        float rating = dialog.ratingBar.getRating();
        // Text is checked before rating, so a form missing both reports only the empty comment.
        if (TextUtils.isEmpty(content))
            activity.showToastById(R.string.comment_cant_null);
        else if (rating == 0)
            activity.showToastById(R.string.ranting_cant_null);
        else {
            User user = User.getSingleton();
            String userId = user.getUserID();
            // The rating is truncated, so 4.5 stars is sent as 4.
            activity.getApiClient().submitComment(dialog.productId, userId,
                    (int) rating, content, dialog.submitCallback);
        }

    }
}

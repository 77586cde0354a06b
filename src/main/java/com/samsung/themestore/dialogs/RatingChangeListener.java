/*
 * In the rating-only mode of AddCommentDialog, sends each nonzero rating change straight to the
 * API with empty comment text and the current user's id.
 */
package com.samsung.themestore.dialogs;

import android.widget.RatingBar;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.models.User;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final AddCommentDialog dialog;

    RatingChangeListener(AddCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
            boolean fromUser) {

        BaseActivity activity = (BaseActivity) dialog.context;
        User user = User.getSingleton();
        String userId = user.getUserID();
        // A zero rating, as when the bar is cleared, sends nothing; other ratings are truncated,
        // so 3.5 is sent as 3.
        if (rating != 0)
            activity.getApiClient().submitComment(dialog.productId, userId,
                    (int) rating, "", dialog.submitCallback);

    }
}

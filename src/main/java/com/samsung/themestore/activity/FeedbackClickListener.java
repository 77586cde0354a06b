/*
 * Opens FeedbackActivity from the ConfigActivity it holds when the bound view is clicked, using
 * that activity as the intent's context.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final ConfigActivity configActivity;

    FeedbackClickListener(ConfigActivity configActivity) {this.configActivity = configActivity;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(configActivity, FeedbackActivity.class);
        configActivity.startActivity(intent);
    }
}

/*
 * Opens AboutActivity from the ConfigActivity it holds when the bound view is clicked.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final ConfigActivity configActivity;

    AboutClickListener(ConfigActivity configActivity) {this.configActivity = configActivity;}

    @Override
    public void onClick(View v) {
        // The held activity is the intent's context.
        Intent intent = new Intent(configActivity, AboutActivity.class);
        configActivity.startActivity(intent);
    }
}

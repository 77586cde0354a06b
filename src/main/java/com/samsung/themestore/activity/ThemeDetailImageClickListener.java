/*
 * Opens ImageDetailActivity for a tapped preview image and passes the image's position as the
 * index extra.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.view.View;

class ThemeDetailImageClickListener implements View.OnClickListener {
    final ThemeDetailActivity themeDetailActivity;

    ThemeDetailImageClickListener(ThemeDetailActivity themeDetailActivity) {this.themeDetailActivity = themeDetailActivity;}

    @Override
    public void onClick(View v) {
        // Each image view must carry its position as an Integer tag.
        int index = (Integer) v.getTag();
        Intent intent = new Intent(themeDetailActivity, ImageDetailActivity.class);
        intent.putExtra("index", index);
        themeDetailActivity.startActivity(intent);
    }
}

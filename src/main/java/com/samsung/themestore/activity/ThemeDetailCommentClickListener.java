/*
 * Opens the comment screen for the theme shown in ThemeDetailActivity. It passes the theme's id as
 * themeId and whether it is already downloaded as isDownload.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.view.View;

import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.models.GetRecommendedMain;

class ThemeDetailCommentClickListener implements View.OnClickListener {
    final ThemeDetailActivity themeDetailActivity;

    ThemeDetailCommentClickListener(ThemeDetailActivity themeDetailActivity) {this.themeDetailActivity = themeDetailActivity;}

    @Override
    public void onClick(View v) {
        // Does nothing until the theme detail has loaded.
        if (themeDetailActivity.recommendedMain != null) {
            // Reads the running DownloadService's static instance, which must exist when the click
            // happens.
            DownloadService.DownloadBinder downloadBinder = DownloadService.instance.getBinder();
            GetRecommendedMain.RecommendedMain result = themeDetailActivity.recommendedMain.getResult();
            Intent intent = new Intent(themeDetailActivity, CommentActivity.class);
            intent.putExtra("themeId", themeDetailActivity.recommendedMain.getResult().getThemeID());
            // The id is converted to text for hasDownload.
            intent.putExtra("isDownload", downloadBinder.hasDownload(result.getThemeID() + ""));
            themeDetailActivity.startActivity(intent);
        }
    }
}

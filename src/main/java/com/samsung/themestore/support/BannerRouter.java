/*
 * Helper that starts the topic list screen for a tapped carousel or banner item.
 */
package com.samsung.themestore.support;

import android.content.Context;
import android.content.Intent;

import com.samsung.themestore.activity.ThemeListActivity;
import com.samsung.themestore.models.GetRecommendedList;

public class BannerRouter {
    /**
     * Opens the banner's topic list. ThemeListActivity reads "index" as a string holding the
     * ThemeListID.
     */
    public static void openBanner(Context context, GetRecommendedList.BannerItem banner) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        // ThemeListActivity expects the "index" extra as a string, so the id is passed as the text
        // it was received as.
        intent.putExtra("index", banner.getThemeListID());
        context.startActivity(intent);
    }
}

/*
 * Builds a plain-text share from the detail reply and starts it for a result, so the detail
 * activity can pass the return back to onActivityResult.
 */
package com.samsung.themestore.support;

import android.content.Intent;

import com.samsung.themestore.R;
import com.samsung.themestore.activity.ThemeDetailActivity;
import com.samsung.themestore.models.GetRecommendedMain;

/**
 * Shares the shown theme, its name and share picture address, through the system's share chooser.
 */
public class ShareController {
    /**
     * Request code for the chooser; only this class uses it.
     */
    private static final int REQUEST_SHARE = 1;
    private final ThemeDetailActivity activity;
    private final GetRecommendedMain recommendedMain;

    public ShareController(ThemeDetailActivity activity, GetRecommendedMain recommendedMain) {
        this.activity = activity;
        this.recommendedMain = recommendedMain;
    }

    public void openShareDialog() {
        // The reply's result must be loaded; ShareClickListener only creates a controller after
        // its success check.
        GetRecommendedMain.RecommendedMain theme = recommendedMain.getResult();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, theme.getThemeName());
        // The shared text is the theme name, a space, and the share picture's address.
        intent.putExtra(Intent.EXTRA_TEXT, theme.getThemeName() + " " + theme.getSharePic());
        // The chooser lets the user pick a target app each time, and its title comes from the
        // share string.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share)), REQUEST_SHARE);
    }

    /**
     * The system chooser sends back no result, so a return from it needs no handling.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Opens the theme detail screen for an entry in the user's own theme list. The theme's data is
 * serialized to JSON and sent together with its theme ID and a fixed page label, so the detail
 * screen receives the full data as well as the ID. After the activity starts, the layout's
 * listener, if set, is told that an install is pending for the download's item.
 */
package com.samsung.themestore.view;

import android.content.Intent;
import android.view.View;

import com.samsung.themestore.activity.ThemeDetailActivity;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.MyTheme;
import com.samsung.themestore.util.JsonUtil;

class MyThemeDetailClickListener implements View.OnClickListener {

    final MyThemeItemLayout layout;
    private final MyTheme theme;
    private final Download download;

    MyThemeDetailClickListener(final MyThemeItemLayout layout, final MyTheme theme, final Download download) {
        this.layout = layout;
        this.theme = theme;
        this.download = download;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(layout.getContext(), ThemeDetailActivity.class);
        intent.putExtra("data", JsonUtil.toJson(theme.getmData()));
        intent.putExtra("index", theme.getmData().getThemeID());
        intent.putExtra("pageName", "我的页");
        layout.getContext().startActivity(intent);
        if (layout.listener != null) {
            layout.listener.onInstallPending(download.getItem());
        }
    }
}

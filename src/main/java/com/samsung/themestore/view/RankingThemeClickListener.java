/*
 * On tap of a ranking list item, logs the click and opens the theme detail screen. Only the theme
 * ID and a fixed page label are passed. Unlike the my-themes detail listener, it sends no
 * serialized theme data.
 */
package com.samsung.themestore.view;

import android.content.Intent;
import android.view.View;

import com.samsung.themestore.activity.ThemeDetailActivity;
import com.samsung.themestore.models.ThemeItem;
import com.samsung.themestore.util.Logger;

class RankingThemeClickListener implements View.OnClickListener {

    final RankingThemeItemLayout layout;
    private final ThemeItem item;

    RankingThemeClickListener(final RankingThemeItemLayout layout, final ThemeItem item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        Logger.log("ranking theme item onClick");
        final Intent intent = new Intent(layout.getContext(), ThemeDetailActivity.class);
        intent.putExtra("index", item.getThemeID());
        intent.putExtra("pageName", "排行页");
        layout.getContext().startActivity(intent);
    }
}

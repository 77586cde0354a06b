/*
 * On tap, opens the theme detail screen for the bound item. It passes the item's theme ID and the
 * page name stored on the item itself rather than a fixed label.
 */
package com.samsung.themestore.view;

import android.content.Intent;
import android.view.View;

import com.samsung.themestore.activity.ThemeDetailActivity;
import com.samsung.themestore.models.ThemeItem;

class ThemeItemClickListener implements View.OnClickListener {

    final ThemeItemLayout layout;
    private final ThemeItem item;

    ThemeItemClickListener(final ThemeItemLayout layout, final ThemeItem item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(layout.getContext(), ThemeDetailActivity.class);
        intent.putExtra("index", item.getThemeID());
        intent.putExtra("pageName", item.getmPageName());
        layout.getContext().startActivity(intent);
    }
}

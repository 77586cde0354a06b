/*
 * On tap, applies the item's theme through a new wallpaper setter, identifying it by the package
 * name in the download's theme data. It then notifies the layout's listener, if set, that the
 * theme was applied.
 */
package com.samsung.themestore.view;

import android.view.View;

import com.samsung.themestore.wallpaper.ThemeWallpaperSetter;

class MyThemeOpenAppClickListener implements View.OnClickListener {

    final MyThemeItemLayout layout;

    MyThemeOpenAppClickListener(final MyThemeItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        ThemeWallpaperSetter wallpaperSetter = new ThemeWallpaperSetter(layout.getContext());
        wallpaperSetter.applyTheme(layout.download.getItem().getmData().getPackageName());
        if (layout.listener != null) {
            layout.listener.onThemeApplied(layout.download);
        }
    }
}

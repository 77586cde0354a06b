/*
 * Robolectric shadow that replaces WallpaperManager's four-argument setBitmap. Every call,
 * whatever its which flags, stores the bitmap's width in a static field that tests read and reset,
 * and returns the nonzero id 1.
 */
package host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's wallpaper service, keeping the width of the last home picture set: Robolectric's own
 * shadow needs a class that android-all 15 lacks. Registered in robolectric.properties.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    public static int homeWidth;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
        homeWidth = bitmap.getWidth();
        return 1;
    }
}

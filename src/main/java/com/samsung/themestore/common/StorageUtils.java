/*
 * Helper that builds download paths inside the app's external files folder.
 */
package com.samsung.themestore.common;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    /**
     * The app's folder on external storage that downloads go to, ending with a separator so
     * callers can append a file name directly.
     */
    public static String getStorageDir(Context context) {
        // Asks the context each time rather than caching, and passes null to get the folder's root
        // rather than a typed subfolder.
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator;
    }
}

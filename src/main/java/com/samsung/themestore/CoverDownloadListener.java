/*
 * Records the cover number in preferences only once the cover file has been fetched. A download
 * that never succeeds leaves the old number, so a later reply with the same number fetches it
 * again.
 */
package com.samsung.themestore;

import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PrefsHelper;

class CoverDownloadListener implements ImageUtils.FileCallback {

    final CoverCallback parent;
    private final int coverNumber;

    CoverDownloadListener(CoverCallback parent, int coverNumber) {
        this.parent = parent;
        this.coverNumber = coverNumber;
    }


    @Override
    public void onSuccess(String path) {
        Logger.log("cover download end:" + coverNumber + " fileName:" + path);
        PrefsHelper.savePref(this.parent.app.getApplicationContext(), "coverNumber", this.coverNumber);
    }

    @Override
    public void onFailure(String msg) {

    }
}

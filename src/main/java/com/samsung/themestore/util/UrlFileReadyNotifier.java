/*
 * Posted to a Handler after a UrlDownloadTask has written its file, so the callback's onSuccess
 * gets the file's path on that handler's thread.
 */
package com.samsung.themestore.util;

import java.io.File;

class UrlFileReadyNotifier implements Runnable{
    final UrlDownloadTask task;

    private final ImageUtils.FileCallback callback;
    private final File file;

    UrlFileReadyNotifier(UrlDownloadTask task, ImageUtils.FileCallback callback, File file) {
        this.task = task;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.onSuccess(file.getPath());
    }
}

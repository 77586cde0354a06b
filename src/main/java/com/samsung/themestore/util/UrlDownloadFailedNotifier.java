/*
 * Posted to a Handler when a UrlDownloadTask fails, so the callback's onFailure runs on that
 * handler's thread with a fixed message.
 */
package com.samsung.themestore.util;

class UrlDownloadFailedNotifier implements Runnable{
    final UrlDownloadTask task;
    private final ImageUtils.FileCallback callback;

    UrlDownloadFailedNotifier(UrlDownloadTask task, ImageUtils.FileCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure("下载失败");
    }
}

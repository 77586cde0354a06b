package com.samsung.themestore.download;

import com.samsung.themestore.models.Download;

/**
 * Calls onDownloadComplete on the callback, on whichever thread runs this Runnable, with the
 * captured download.
 */
class NotifyCompleteTask implements Runnable {
    final DownloadService service;
    private final DownloadAdapter callback;
    private final Download download;

    NotifyCompleteTask(DownloadService service, DownloadAdapter callback, Download download) {
        this.service = service;
        this.callback = callback;
        this.download = download;
    }

    public void run() {
        this.callback.onDownloadComplete(this.download);
    }
}

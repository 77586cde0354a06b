/*
 * Holds a download and a DownloadAdapter so that a later run reports the download through
 * onDownloadRemoved, on whichever thread executes this Runnable.
 */
package com.samsung.themestore.download;

import com.samsung.themestore.models.Download;

class NotifyCancelTask implements Runnable {
    final DownloadService service;
    private final DownloadAdapter callback;
    private final Download download;

    NotifyCancelTask(DownloadService service, DownloadAdapter callback, Download download) {
        this.service = service;
        this.callback = callback;
        this.download = download;
    }

    public void run() {
        this.callback.onDownloadRemoved(this.download);
    }
}

/*
 * Holds a download and the exception that failed it, so that a later run passes both to the
 * adapter's onDownloadFailed on whichever thread executes this Runnable; the service is only
 * stored.
 */
package com.samsung.themestore.download;

import com.samsung.themestore.models.Download;

class NotifyErrorTask implements Runnable {
    final DownloadService service;
    private final DownloadAdapter callback;
    private final Download download;
    private final Exception error;

    NotifyErrorTask(DownloadService service, DownloadAdapter callback, Download download, Exception error) {
        this.service = service;
        this.callback = callback;
        this.download = download;
        this.error = error;
    }

    public void run() {
        this.callback.onDownloadFailed(this.download, this.error);
    }
}

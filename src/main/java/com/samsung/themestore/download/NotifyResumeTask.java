/*
 * Runnable that holds a callback and a download until it runs, so the call can be handed to
 * another thread and made later.
 */
package com.samsung.themestore.download;

import com.samsung.themestore.models.Download;

/**
 * Calls onDownloadCancelled on the callback, on whichever thread runs this Runnable, with the
 * captured download.
 */
class NotifyResumeTask implements Runnable {
    final DownloadService service;
    private final DownloadAdapter callback;
    private final Download download;

    NotifyResumeTask(DownloadService service, DownloadAdapter callback, Download download) {
        this.service = service;
        this.callback = callback;
        this.download = download;
    }

    public void run() {
        // The download passed in at construction is the one reported, whatever state it is in when
        // this runs.
        this.callback.onDownloadCancelled(this.download);
    }
}

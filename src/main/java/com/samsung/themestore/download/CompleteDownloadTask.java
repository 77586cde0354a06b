/*
 * Runnable that carries one finished download into DownloadService's lists, reaching the queue
 * through the service's binder and the completed list through its completed field.
 */
package com.samsung.themestore.download;

import com.samsung.themestore.models.Download;

/**
 * Moves a finished download from the queue to the completed list. Posted to the main thread, which
 * also adds, checks and lists downloads, so the lists are never changed from two threads at once.
 */
class CompleteDownloadTask implements Runnable {
    /**
     * Gives access to both lists the download moves between.
     */
    final DownloadService service;
    private final Download download;

    CompleteDownloadTask(DownloadService service, Download download) {
        this.service = service;
        this.download = download;
    }

    public void run() {
        // Taken out of the queue before it joins the completed list, so hasDownload never finds it
        // in both.
        service.getBinder().removeDownload(download);
        service.completed.addCompleted(download);
    }
}

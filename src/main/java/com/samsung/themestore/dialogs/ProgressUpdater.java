/*
 * Copies one progress snapshot of a Download into the update dialog's views on the main thread.
 */
package com.samsung.themestore.dialogs;

import com.samsung.themestore.models.Download;

class ProgressUpdater implements Runnable {
    final DownloadCallback owner;
    private final Download download;

    ProgressUpdater(DownloadCallback owner, Download download) {
        this.owner = owner;
        this.download = download;
    }

    @Override
    public void run() {
        int progress = download.getProgress();
        int size = download.getSize();
        owner.dialog.sizeView.setText(owner.dialog.formatSize(progress));
        owner.dialog.totalSizeView.setText("/" + owner.dialog.formatSize(size));
        // The percentage is truncated: 1,500,000 of 3,000,000 bytes gives 50.0 and shows "50%".
        owner.dialog.percentView.setText((int) ((float) progress / size * 100.0) + "%");
        // The bar uses getProgress100 against the maximum of 100 set in createView.
        owner.dialog.progressBar.setProgress(download.getProgress100());
    }
}

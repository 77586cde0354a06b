/*
 * Posted to a Handler when a FileDownloadTask fails, so the callback's onFailure runs on that
 * handler's thread with a fixed message.
 */
package com.samsung.themestore.util;

class DownloadFailedNotifier implements Runnable {
  final FileDownloadTask task;
  private final ImageUtils.FileCallback callback;

  DownloadFailedNotifier(FileDownloadTask task, ImageUtils.FileCallback callback) {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onFailure("下载失败");
  }
}

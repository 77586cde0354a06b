/*
 * Posted to a Handler once a FileDownloadTask has its file in place, so the callback's onSuccess
 * gets the file's path on that handler's thread.
 */
package com.samsung.themestore.util;

import java.io.File;

class FileReadyNotifier implements Runnable {
  final FileDownloadTask task;
  private final ImageUtils.FileCallback callback;
  private final File file;

  FileReadyNotifier(FileDownloadTask task, ImageUtils.FileCallback callback, File file) {
    this.task = task;
    this.callback = callback;
    this.file = file;
  }

  @Override
  public void run() {
    callback.onSuccess(file.getPath());
  }
}

/*
 * Runs behind ImageUtils.fetchCachedFile and makes sure a local file exists for a URL in a
 * directory. It works out the file name first. If the file is already there, it reports it
 * straight away through FileReadyNotifier; otherwise it downloads it. Every callback is posted to
 * the Handler, so it runs on that handler's thread.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;

class FileDownloadTask implements Runnable {
  private final String directory;
  private final String fileName;
  private final String url;
  private final Handler handler;
  private final ImageUtils.FileCallback callback;
  private final Context context;

  FileDownloadTask(String directory, String fileName, String url, Handler handler,
      Context context, ImageUtils.FileCallback callback) {
    this.directory = directory;
    this.fileName = fileName;
    this.url = url;
    this.handler = handler;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void run() {
    File dir = new File(directory);
    if (!dir.exists()) {
      dir.mkdirs();
    }

    File file;
    if (TextUtils.isEmpty(fileName)) {
      String[] names = url.split("/");
      file = new File(directory, names[names.length - 1]);
    } else {
      file = new File(directory, fileName);
    }

    // An existing file is reused without looking at its contents or age, so no request is made in
    // that case.
    if (file.exists()) {
      handler.post(new FileReadyNotifier(this, callback, file));
      return;
    }

    if (ImageUtils.downloadToFile(url, file.getPath())) {
      // the file now exists, so the new task reports it as ready
      ImageUtils.fetchCachedFile(url, fileName, context, handler, callback);
    } else {
      handler.post(new DownloadFailedNotifier(this, callback));
      return;
    }

  }
}

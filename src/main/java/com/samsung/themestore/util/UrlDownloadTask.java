/*
 * Runs behind ImageUtils.fetchFile and downloads a URL into a directory every time, overwriting
 * any file already there. It then posts a success or failure notifier to the Handler.
 */
package com.samsung.themestore.util;

import android.os.Handler;
import android.text.TextUtils;

import java.io.File;

class UrlDownloadTask implements Runnable{
    private final String directory;
    private final String fileName;
    private final String url;
    private final Handler handler;
    private final ImageUtils.FileCallback callback;

    UrlDownloadTask(String directory, String fileName, String url, Handler handler, ImageUtils.FileCallback callback) {
        this.directory = directory;
        this.fileName = fileName;
        this.url = url;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        File dir = new File(directory);
        // The result of mkdirs is not checked; if the directory cannot be created, writing the
        // file fails and a failure is reported.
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

        if (ImageUtils.downloadToFile(url, file.getPath())) {
            handler.post(new UrlFileReadyNotifier(this, callback, file));
        } else {
            handler.post(new UrlDownloadFailedNotifier(this, callback));
        }
    }
}

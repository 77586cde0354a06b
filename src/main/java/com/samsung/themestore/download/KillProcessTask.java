/*
 * When run, ends the whole app process by killing its own process id; the service is only stored.
 */
package com.samsung.themestore.download;

import android.os.Process;

class KillProcessTask implements Runnable {
    final DownloadService service;

    KillProcessTask(DownloadService service) {
        this.service = service;
    }

    public void run() {
        Process.killProcess(Process.myPid());
    }
}

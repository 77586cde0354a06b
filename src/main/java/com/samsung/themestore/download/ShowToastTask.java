/*
 * When run, shows the service's errorMessage as a short toast, reading the field at run time
 * rather than at construction.
 */
package com.samsung.themestore.download;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final DownloadService service;

    ShowToastTask(DownloadService service) {
        this.service = service;
    }

    public void run() {
        Toast.makeText(service.getBaseContext(), service.errorMessage, Toast.LENGTH_SHORT).show();
    }
}

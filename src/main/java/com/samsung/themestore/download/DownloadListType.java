/*
 * A Gson TypeToken that keeps the full type ArrayList<Download> for deserialization; the
 * constructor only stores the service.
 */
package com.samsung.themestore.download;

import com.google.gson.reflect.TypeToken;
import com.samsung.themestore.models.Download;

import java.util.ArrayList;

class DownloadListType extends TypeToken<ArrayList<Download>> {
    final DownloadService service;

    DownloadListType(DownloadService service) {
        this.service = service;
    }
}

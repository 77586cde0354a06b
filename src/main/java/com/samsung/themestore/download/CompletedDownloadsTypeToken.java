/*
 * Captures the generic type ArrayList<Download> in a TypeToken subclass, so Gson parses stored
 * JSON into Download objects rather than maps.
 */
package com.samsung.themestore.download;

import com.google.gson.reflect.TypeToken;
import com.samsung.themestore.models.Download;

import java.util.ArrayList;

class CompletedDownloadsTypeToken extends TypeToken<ArrayList<Download>> {
    final CompletedDownloads owner;

    CompletedDownloadsTypeToken(CompletedDownloads owner) {
        super();
        this.owner = owner;
    }
}

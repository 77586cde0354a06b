/*
 * Keeps the list of finished downloads in memory and stores it as JSON under the preference key
 * "downloadEnd". The constructor reads and parses that key once. addCompleted and removeCompleted
 * change only the in-memory list, so nothing reaches storage until saveCompleted runs.
 */
package com.samsung.themestore.download;

import android.content.Context;

import com.google.gson.Gson;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class CompletedDownloads {

    private Gson gson = new Gson();
    private List<Download> downloads;
    private Context context;

    public CompletedDownloads(Context context) {
        this.context = context;
        String jsonStr = (String) PrefsHelper.loadPref(context, "downloadEnd", "");
        // Gson returns null for an empty string, which is the default when the key was never
        // saved, so the empty-list fallback below is needed.
        downloads = gson.fromJson(jsonStr, new CompletedDownloadsTypeToken(this).getType());
        if (downloads == null) {
            downloads = new ArrayList<Download>();
        }
    }

    public void saveCompleted() {
        if (downloads != null) {
            String strList = gson.toJson(downloads);
            Logger.log("download end strList:" + strList);
            PrefsHelper.savePref(context, "downloadEnd", strList);
        } else {
            Logger.log("mlist == null");
        }
    }

    public List<Download> getCompleted() {
        return downloads;
    }

    public void addCompleted(Download completed) {
        downloads.add(completed);
    }

    public void removeCompleted(Download completed) {
        downloads.remove(completed);
    }

}

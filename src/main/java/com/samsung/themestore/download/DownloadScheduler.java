/*
 * Runs downloads on an ExecutorService and keeps each Download beside the DownloadTask that runs
 * it. The downloads and tasks lists stay index-aligned, so indexOf on downloads also finds the
 * matching task to resume or remove. restoreTasks must run before addTask, because it sets the
 * listener that addTask notifies. pauseTask and removeTask submit nothing to the executor; they
 * only change the Download's state and the lists.
 */
package com.samsung.themestore.download;

import android.content.Context;

import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadScheduler {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_FIXED = 0x01;

    private ExecutorService executor;
    private DownloadListener listener;
    private List<DownloadTask> tasks;
    private List<Download> downloads;

    public DownloadScheduler(int mode, int nThreads) {

        // MODE_SINGLE runs one download at a time; MODE_FIXED runs up to nThreads at once.
        if (mode == MODE_SINGLE) {
            executor = Executors.newSingleThreadExecutor();
        } else if (mode == MODE_FIXED) {
            executor = Executors.newFixedThreadPool(nThreads);
        }

        downloads = new ArrayList<Download>();
        tasks = new ArrayList<DownloadTask>();

    }

    public void restoreTasks(List<Download> downloads, DownloadListener listener, Context context) {

        this.listener = listener;
        if (downloads != null) {
            // The caller's list is kept, not copied, so later adds and removes here change that
            // same list.
            this.downloads = downloads;

            for (Download download : downloads) {
                // Restored tasks are only created here; none is submitted until resumeTask runs
                // for it.
                DownloadTask task = new DownloadTask(download, listener, context);
                tasks.add(task);
            }
        }
    }

    public void shutdown() {
        executor.shutdownNow();
        downloads.clear();
        tasks.clear();
    }

    public int getTaskCount() {
        return downloads.size();
    }

    public Download getDownload(int index) {

        Download download = null;
        // An index past the end yields null instead of throwing.
        if (downloads.size() > index) {
            download = downloads.get(index);
        }

        return download;
    }

    public void addTask(Download download, DownloadListener listener, Context context) {
        DownloadTask task = new DownloadTask(download, listener, context);

        tasks.add(task);
        downloads.add(download);
        executor.execute(task);

        this.listener.onResume(download);
    }

    public void pauseTask(Download download) {
        download.setState(DownloadState.pause);
    }

    public void resumeTask(Download download) {
        download.setState(DownloadState.download);

        int index = downloads.indexOf(download);
        if (index != -1) {
            // Submits the same DownloadTask object again. A download that is not in the list only
            // gets its new state.
            executor.execute(tasks.get(index));
        }

    }

    public void removeTask(Download download) {
        int index = downloads.indexOf(download);
        // Example: a paused download gets onCancel, is set to cancel and leaves both lists. An
        // ended download keeps state end but is still removed.
        if (download.getState() == DownloadState.pause) {
            listener.onCancel(download);
        }
        if (download.getState() != DownloadState.end) {
            download.setState(DownloadState.cancel);
        }

        if (index != -1) {
            downloads.remove(index);
            tasks.remove(index);
        }
    }

    public List<Download> getDownloads() {
        return downloads;
    }

}

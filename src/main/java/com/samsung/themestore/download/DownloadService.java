/*
 * Android service that owns the download queue and the completed list, and passes each download
 * event on to registered DownloadAdapter listeners. onCreate builds a three-thread scheduler,
 * restores the pending queue from the "downloading" preference and passes itself as the listener
 * for those tasks. Clients work through DownloadBinder, which adds, pauses, resumes and removes
 * downloads and manages the listener list. On destroy, queued downloads are marked paused and both
 * lists are written back to preferences, so the next onCreate can restore them.
 */
package com.samsung.themestore.download;

import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.Gson;
import com.samsung.themestore.R;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service implements DownloadListener {
    /**
     * Static handle set at the end of onCreate and cleared in onDestroy. onComplete passes it to
     * analytics as the Context.
     */
    public static DownloadService instance;
    private DownloadBinder binder = new DownloadBinder();
    private DownloadScheduler scheduler;
    CompletedDownloads completed;

    private List<DownloadAdapter> listeners;
    /**
     * Created along with the service, so it is bound to the main looper. The Notify and ShowToast
     * tasks are posted through it.
     */
    private Handler handler = new Handler();

    private Gson gson = new Gson();
    /**
     * Set by updateErrorMessage just before ShowToastTask is posted with this service.
     */
    String errorMessage = "";

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("onStart server");
        // MODE_FIXED with 3 threads lets up to three downloads run at once.
        scheduler = new DownloadScheduler(DownloadScheduler.MODE_FIXED, 3);
        listeners = new ArrayList<DownloadAdapter>();
        // The completed list and the queue both exist before instance is published.
        completed = new CompletedDownloads(this);
        List<Download> downloads = loadDownloads();
        scheduler.restoreTasks(downloads, this, this);
        instance = this;
    }

    public DownloadBinder getBinder() {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("onStart Command");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (Download download : scheduler.getDownloads()) {
            download.setState(DownloadState.pause);
        }

        // Saving has to come before scheduler.shutdown(), which clears the queue list that
        // saveDownloads serializes.
        binder.saveDownloads();
        binder.saveCompleted();
        scheduler.shutdown();
        // The destroyed service, with its emptied queue, is no longer reachable to save over both lists.
        instance = null;
        Logger.log("onDestroy server");
        new Handler().postDelayed(new KillProcessTask(this), 500);
    }

    private List<Download> loadDownloads() {
        String jsonStr = (String) PrefsHelper.loadPref(this, "downloading", "");
        // Same pattern as CompletedDownloads: a missing "downloading" key gives an empty string,
        // Gson returns null, and an empty list is used.
        List<Download> list = gson.fromJson(jsonStr, new DownloadListType(this).getType());
        if (list == null) {
            list = new ArrayList<Download>();
        }
        return list;
    }

    private boolean deleteDownloadFile(Download download) {
        // Returns false for a null download, a missing file or a failed delete. The file is the
        // download's path joined with its file name.
        boolean result = false;
        if (download != null) {
            File file = new File(download.getPath(), download.getFileName());
            if (file.exists()) {
                result = file.delete();
            }
        }
        return result;
    }

    @Override
    public void onStart(Download download) {
        // Each callback holds the listener lock while it iterates, the same lock that
        // add/removeListener take. It calls each adapter directly on the calling thread, then
        // posts a Notify task for that adapter to the handler.
        synchronized (listeners) {
            for (DownloadAdapter listener : listeners) {
                listener.onStart(download);
                handler.post(new NotifyStartTask(this, listener, download));
            }
        }
    }

    @Override
    public void onProgress(Download download) {
        synchronized (listeners) {
            for (DownloadAdapter listener : listeners) {
                listener.onProgress(download);
                handler.post(new NotifyProgressTask(this, listener, download));
            }
        }
    }

    @Override
    public void onComplete(Download download) {
        Logger.log("download end name:" + download.getItem().getmData().getThemeName());
        // Posted before the listeners' tasks, so they run once the download is in the completed list.
        handler.post(new CompleteDownloadTask(this, download));
        AnalyticsEvents.logThemeDownloaded(DownloadService.instance, download.getItem()
                .getmData().getThemeName());
        synchronized (listeners) {
            for (DownloadAdapter listener : listeners) {
                listener.onComplete(download);
                handler.post(new NotifyCompleteTask(this, listener, download));
            }
        }
    }

    @Override
    public void onError(Download download, Exception errorInfo) {
        Logger.log("errorInfo:" + errorInfo.toString());
        // The message is stored and its toast posted before any listener hears of the error.
        updateErrorMessage(errorInfo);

        synchronized (listeners) {
            for (DownloadAdapter listener : listeners) {
                listener.onError(download, errorInfo);
                handler.post(new NotifyErrorTask(this, listener, download, errorInfo));
            }
        }
    }

    private void updateErrorMessage(Exception exception) {
        if (exception instanceof NetworkErrorException) {
            errorMessage = getString(R.string.download_fail_network);
        } else if (exception instanceof SocketException) {
            errorMessage = getString(R.string.download_fail_network);
        } else if (exception instanceof IOException) {
            errorMessage = getString(R.string.download_fail_network);
        } else {
            errorMessage = getString(R.string.download_fail_network);
        }

        handler.post(new ShowToastTask(this));
    }

    @Override
    public void onResume(Download download) {
        synchronized (listeners) {
            for (DownloadAdapter listener : listeners) {
                listener.onResume(download);
                handler.post(new NotifyResumeTask(this, listener, download));
            }
        }
    }

    @Override
    public void onCancel(Download download) {
        // The file is deleted before listeners are notified, and the result of the delete is
        // ignored.
        deleteDownloadFile(download);
        synchronized (listeners) {
            for (DownloadAdapter listener : listeners) {
                listener.onCancel(download);
                handler.post(new NotifyCancelTask(this, listener, download));
            }
        }
    }

    /**
     * Binder handed to bound clients. Its methods reach the scheduler, the completed list and the
     * listeners of the enclosing service.
     */
    public class DownloadBinder extends Binder {

        public int getTaskCount() {
            return scheduler.getTaskCount();
        }

        public Download getTask(int index) {
            return scheduler.getDownload(index);
        }

        public int getCompletedCount() {
            return completed.getCompleted().size();
        }

        public Download getCompleted(int index) {
            // Unlike getTask, which returns null past the end, this throws
            // IndexOutOfBoundsException for a bad index.
            return completed.getCompleted().get(index);
        }

        public void removeCompleted(Download task) {
            // Also deletes the file on disk before dropping the entry. The change is persisted
            // only when saveCompleted runs.
            deleteDownloadFile(task);
            completed.removeCompleted(task);
        }

        public void saveCompleted() {
            completed.saveCompleted();
        }

        public void addListener(DownloadAdapter listener) {
            // Takes the same lock the callback loops hold, so registration cannot change the list
            // while a notification is running.
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        public void removeListener(DownloadAdapter listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }

        /*
         * 判断文件名是否在下载队列或已下载列表中
         */
        public boolean hasDownload(String fileName) {
            // Matches by exact file name, checking the queue before the completed list. A null
            // fileName throws.
            for (Download download : scheduler.getDownloads()) {
                if (fileName.equals(download.getFileName())) {
                    return true;
                }
            }
            for (Download download : completed.getCompleted()) {
                if (fileName.equals(download.getFileName())) {
                    return true;
                }
            }
            return false;
        }

        public void addDownload(Download download) {
            // The state is set first, even if this object is then dropped as a duplicate.
            download.setState(DownloadState.download);
            boolean addFlag = true;
            /*
             * 判断下载队列中 是否 有重复的下载【即：文件名相同】，有则恢复该任务
             */
            for (Download task : scheduler.getDownloads()) {
                if (!download.getFileName().equals(task.getFileName())) {
                    continue;
                } else {
                    // The existing queued Download is resumed, not the new one. For example,
                    // queuing a.zip while a paused a.zip is already queued resubmits that task and
                    // drops the new object.
                    scheduler.resumeTask(task);
                    Logger.log("有重复的下载任务添加");
                    addFlag = false;
                    break;
                }
            }
            /*
             * 如果没有重复的下载任务 【文件名不同】 则正常的添加下载任务 否则就不添加
             */
            if (addFlag) {
                Logger.log("正常的下载任务添加");
                // The service is both the listener and the Context for the new task. addTask also
                // fires onResume on this service.
                scheduler.addTask(download, DownloadService.this,
                        DownloadService.this);
            }
        }

        public void pauseDownload(Download task) {
            scheduler.pauseTask(task);
        }

        public int indexOfDownload(Download download) {
            return scheduler.getDownloads().indexOf(download);
        }

        public void removeDownload(Download task) {
            // Leaves the file on disk. The exception is a paused download: removeTask reports it
            // cancelled, and onCancel then deletes the file.
            scheduler.removeTask(task);
        }

        public void deleteDownload(Download download) {
            // The file is deleted before removal. A paused download therefore goes through
            // deleteDownloadFile twice, and the second call finds no file.
            deleteDownloadFile(download);
            scheduler.removeTask(download);
        }

        public void resumeDownload(Download task) {
            scheduler.resumeTask(task);
        }

        public void saveDownloads() {
            List<Download> list = scheduler.getDownloads();
            String jsonStr = null;
            if (list != null) {
                // Writes the queue under "downloading", the key that loadDownloads reads at the
                // next onCreate.
                jsonStr = gson.toJson(list);
                PrefsHelper.savePref(DownloadService.this, "downloading", jsonStr);
            }
        }

    }

}

/*
 * Downloads the app's update file and installs it, showing progress meanwhile. Showing the dialog
 * builds its view, and createView starts the download on a new thread. DownloadCallback then posts
 * ProgressUpdater, DownloadFailRunnable or InstallRunnable back to the main thread, and these read
 * and write the package-visible views and fields here. The cancel button marks the shared Download
 * as cancelled.
 */
package com.samsung.themestore.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.themestore.R;
import com.samsung.themestore.common.StorageUtils;
import com.samsung.themestore.download.DownloadListener;
import com.samsung.themestore.download.DownloadTask;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;

import java.io.File;
import java.text.DecimalFormat;

public class VersionUpdateDialog extends BaseDialog {

    private String downloadUrl;

    private Button cancelButton;
    TextView sizeView;
    TextView totalSizeView;
    TextView percentView;
    ProgressBar progressBar;
    /**
     * Replaced by every startDownload; CancelDownloadListener sets its state.
     */
    Download download;

    /**
     * Called with a null view after the dialog closes on cancel or failure; it is not called after
     * a finished download.
     */
    View.OnClickListener dismissListener;

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private final DownloadListener downloadListener = new DownloadCallback(this);

    File apkFile;

    /**
     * Points apkFile at the download target and removes any file there; a missing file is left
     * alone.
     */
    final void deleteApk() {
        apkFile = new File(StorageUtils.getStorageDir(context),
                "exampleThemeStore.apk");
        if (apkFile.exists())
            apkFile.delete();
    }

    public VersionUpdateDialog(Context context, String url) {
        super(context);
        this.downloadUrl = url;
    }

    @Override
    public void show() {
        super.show();
        // Touch-outside cancel made the dialog cancelable again. This one closes only through its
        // cancel button, which also stops the download.
        dialog.setCancelable(false);
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_version_update, null, false);
        cancelButton = (Button) view.findViewById(R.id.btn_dialog_cancel);
        sizeView = (TextView) view.findViewById(R.id.tvSize);
        totalSizeView = (TextView) view.findViewById(R.id.tvAllSize);
        percentView = (TextView) view.findViewById(R.id.tvPb);
        progressBar = (ProgressBar) view.findViewById(R.id.pbUpdating);
        progressBar.setMax(100);
        cancelButton.setOnClickListener(new CancelDownloadListener(this));
        // Starting here means each show begins a new download into the same file name.
        startDownload();
        return view;
    }

    public void startDownload() {
        this.download = new Download(downloadUrl,
                StorageUtils.getStorageDir(context), "exampleThemeStore.apk");
        DownloadTask downloadTask = new DownloadTask(download,
                downloadListener, context);
        download.setState(DownloadState.download);
        new Thread(downloadTask).start();
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("###.##");
        // Sizes under 1024 KB are shown in KB and larger ones in M, with at most two decimals:
        // 512000 bytes gives "500KB" and 3670016 gives "3.5M".
        float megabytes = ((float) size / (float) (1024 * 1024));
        String sizes = "";
        if (megabytes < 1.0f) {
            float kilobytes = (float) size / (float) 1024;
            sizes = df.format(kilobytes);
            sizes = new StringBuilder(sizes).append("KB").toString();
        } else {
            sizes = df.format(megabytes);
            sizes = new StringBuilder(sizes).append("M").toString();
        }
        return sizes;
    }

    protected void installApk(File file) {
        String filePath = file.toString();
        // Only a path ending in .apk is handed to the installer; anything else shows a failure
        // toast.
        if (filePath.endsWith(".apk")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity launch the installer from any Context, not only an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Toast.makeText(context,
                    R.string.install_version_fail, Toast.LENGTH_SHORT).show();
        }
    }

}

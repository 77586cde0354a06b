/*
 * Receives download events and applies them to one item layout. Start and failure refresh the
 * layout's state, and progress updates only its progress view. Completion refreshes the state and
 * then unbinds the layout. Cancellation is only logged.
 */
package com.samsung.themestore.view;

import com.samsung.themestore.download.DownloadAdapter;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.util.Logger;

class MyThemeDownloadListener extends DownloadAdapter {

    final MyThemeItemLayout layout;

    MyThemeDownloadListener(final MyThemeItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDownloadComplete(Download download) {//下载完毕
        // Events are matched to this layout by file name, so events for any other download leave
        // the layout untouched.
        if (download.getFileName().equals(layout.download.getFileName())) {
            Logger.log("downloadEndWithMain 相等:" + download.getFileName());
            layout.setDataWithState(download);
            layout.unbind();
        }
    }

    @Override
    public void onDownloadCancelled(Download download) {//取消下载
        Logger.log("downloadCancelWithMain:" + download.getFileName());
        //下载取消不处理
    }

    @Override
    public void onDownloadFailed(Download download, Exception e) {//下载失败
        if (download.getFileName().equals(layout.download.getFileName())) {
            Logger.log("downloadErrorWithMain 相等:" + download.getFileName());
            layout.setDataWithState(download);
        }
    }

    @Override
    public void onDownloadProgress(Download download) {
        if (download.getFileName().equals(layout.download.getFileName())) {
            // Only the progress view changes here; the full state is not redrawn on every progress
            // event.
            layout.progressView.setProgress(download.getProgress100());
        }
    }

    @Override
    public void onDownloadStart(Download download) {//开始下载
        Logger.log("downloadStartWithMain:" + download.getFileName());
        if (download.getFileName().equals(layout.download.getFileName())) {
            layout.setDataWithState(download);
        }
    }

}

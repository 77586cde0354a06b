/*
 * Gives empty bodies for the six overridden DownloadListener callbacks and six further onDownload
 * hooks, so a subclass overrides only the events it needs.
 */
package com.samsung.themestore.download;

import com.samsung.themestore.models.Download;

/*
 * 空实现，子类按需重写回调
 */
public class DownloadAdapter implements DownloadListener {

    /**
     * DownloadService keeps a list of these adapters and calls the overridden callbacks on each
     * one, both directly and through tasks it posts.
     */
    @Override
    public void onResume(Download download) {
    }

    @Override
    public void onStart(Download download) {
    }

    @Override
    public void onProgress(Download download) {
    }

    @Override
    public void onComplete(Download download) {
    }

    @Override
    public void onError(Download download, Exception errorInfo) {
    }

    @Override
    public void onCancel(Download download) {
    }

    public void onDownloadCancelled(Download task) {

    }

    public void onDownloadStart(Download task) {
    }

    public void onDownloadProgress(Download task) {
    }

    public void onDownloadComplete(Download task) {
    }

    public void onDownloadFailed(Download task, Exception errorInfo) {
    }

    public void onDownloadRemoved(Download task) {
    }

}

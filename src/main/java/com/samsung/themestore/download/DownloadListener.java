/*
 * The callbacks a download reports through: start, progress, resume, completion, cancel and
 * errors, each given the affected Download.
 */
package com.samsung.themestore.download;

import com.samsung.themestore.models.Download;

public interface DownloadListener {
	void onError(Download download, Exception e);

	void onStart(Download download);

	void onComplete(Download download);

	void onProgress(Download download);

	void onResume(Download download);

	void onCancel(Download download);
}

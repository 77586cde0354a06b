/*
 * Download states named as their JSON values.
 */
package com.samsung.themestore.models;

/**
 * State of a download: running, paused, finished or cancelled.
 */
public enum DownloadState {
	download, pause, end, cancel
}

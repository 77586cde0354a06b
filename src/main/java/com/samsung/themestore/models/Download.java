/*
 * Mutable record shared by the download code: size and progress change as bytes arrive, and state
 * can be read from another thread.
 */
package com.samsung.themestore.models;

/**
 * One file download: its address, target folder and file name, total size and bytes done, state,
 * and the theme it belongs to. The download queue saves it as JSON.
 */
public class Download {
	private String url;
	private String path;
	private String fileName;
	/**
	 * Total bytes as an int, which limits it to about 2 GB; 0 until known.
	 */
	private int size;
	private int progress;
	/**
	 * Volatile, so a state change made on one thread, such as a pause, is seen by a thread reading
	 * it without a lock.
	 */
	private volatile DownloadState state;
	private MyTheme item;

	public Download(String url, String path, String fileName) {
		this.url = url;
		this.path = path;
		this.fileName = fileName;
	}

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	public String getFileName() {
		return fileName;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * Bytes done as a percentage of the size, 0 while the size is unknown.
	 */
	public int getProgress100() {
		// The multiply is done in long to avoid int overflow once progress passes about 21 MB. For
		// example, 512 of 2048 bytes gives 51200 / 2048 = 25.
		return size > 0 ? (int) (progress * 100L / size) : 0;
	}

	public DownloadState getState() {
		return state;
	}

	public void setState(DownloadState state) {
		this.state = state;
	}

	public MyTheme getItem() {
		return item;
	}

	public void setItem(MyTheme item) {
		this.item = item;
	}
}

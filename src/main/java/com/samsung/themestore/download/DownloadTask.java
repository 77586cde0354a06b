/*
 * Downloads one file over HTTP on whatever thread runs it, writing to path plus file name and
 * reporting to an optional listener. When the Download already has a positive size, it resumes by
 * requesting the byte range from its saved progress to the end and requires a 206 reply. Otherwise
 * it fetches the whole file, requires a 200, and records the content length as the size. Both read
 * loops stop early once the Download's state is no longer download, so another thread pauses or
 * cancels by changing that state. Any failure sets the state to pause and calls onError, and a
 * finally block closes the streams and the connection.
 */
package com.samsung.themestore.download;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;
import com.samsung.themestore.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy.Type;
import java.net.SocketAddress;
import java.net.URL;

public class DownloadTask implements Runnable {
	private Download download;
	private DownloadListener listener;
	private Context context;
	/**
	 * Used as both the connect and the read timeout, in milliseconds, so 20 seconds each.
	 */
	private static final int TIMEOUT_MS = 20000;

	public DownloadTask(Download download, DownloadListener listener,
			Context context) {
		this.download = download;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void run() {
		Logger.log("断点续传run");
		download(context);
	}

	private void download(Context context) {
		FileOutputStream fos = null;
		HttpURLConnection httpConn = null;
		InputStream is = null;
		RandomAccessFile raf = null;
		// Counts reads since the last onProgress call. Because the check comes before the
		// increment, the first callback comes on read 301 and later ones every 300 reads, roughly
		// 300 KB apart at full 1024-byte reads.
		int readsSinceProgress = 0;
		// getPath() is joined to the file name with no separator added, so it must carry its own
		// trailing one.
		File file = new File(download.getPath() + download.getFileName());
		Logger.log("download file:" + file.getAbsolutePath());
		byte[] buffer = new byte[1024];
		try {
			// A positive size means part of the file may already be saved, so writing resumes at
			// getProgress().
			if (download.getSize() > 0) { // 断点续传
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
					// A missing file means nothing was saved, so stale progress is reset and the
					// range starts at byte 0.
					download.setProgress(0);
				}
				Logger.log("is 断点续传");
				// Random access lets each chunk be written at the stored progress offset into a
				// file pre-sized to the full length.
				raf = new RandomAccessFile(file, "rw");
				// 设置文件总长度
				raf.setLength(download.getSize());
				httpConn = openConnection(context, download.getUrl());
				httpConn.setConnectTimeout(TIMEOUT_MS);
				httpConn.setReadTimeout(TIMEOUT_MS);
				// 分段下载数据 如 bytes=5000-8787（下载 5000字节到8787字节的数据）
				httpConn.setRequestProperty("Range", "bytes="
						+ download.getProgress() + "-"
						+ (download.getSize() - 1));
				// A failed connect yields -1, so it also ends here as a NetworkErrorException
				// carrying that code.
				int httpCode = fetchResponseCode(httpConn);
				if (httpCode != HttpURLConnection.HTTP_PARTIAL) {
					throw new NetworkErrorException(String.valueOf(httpCode));
				}
				if (listener != null) {
					listener.onStart(download);
				}
				is = httpConn.getInputStream();
				while (true) {
					int count = is.read(buffer);
					if (count == -1) {
						break;
					}
					// 主动暂停 出错。回收资源。
					if (download.getState() != DownloadState.download) {
						break;
					}
					// 写入当前位置到末尾
					raf.seek(download.getProgress());
					// Progress doubles as the file offset. For example, with progress 5000 and a
					// 1024-byte read, bytes 5000 to 6023 are written and progress becomes 6024.
					raf.write(buffer, 0, count);
					// 增加当前已下载文件大小
					download.setProgress(download.getProgress() + count);
					if (listener != null && readsSinceProgress >= 300) { // 每读取300次回调一次
						listener.onProgress(download);
						readsSinceProgress = 0;
					}
					readsSinceProgress++;
				}
			} else {
				Logger.log("no 断点续传");
				// A full download always starts from zero, and FileOutputStream, opened without
				// append, truncates any existing file.
				download.setProgress(0);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				fos = new FileOutputStream(file);
				Logger.log("url:" + download.getUrl());
				httpConn = openConnection(context, download.getUrl());
				httpConn.setConnectTimeout(TIMEOUT_MS);
				httpConn.setReadTimeout(TIMEOUT_MS);
				int httpCode = fetchResponseCode(httpConn);
				Logger.log("respondCode:" + httpCode);
				if (httpCode != HttpURLConnection.HTTP_OK) {
					throw new NetworkErrorException(String.valueOf(httpCode));
				}
				if (listener != null) {
					listener.onStart(download);
				}
				// 文件的长度
				download.setSize(httpConn.getContentLength());
				// 资源的输入流
				is = httpConn.getInputStream();
				while (true) {
					int count = is.read(buffer);
					if (count == -1) {
						break;
					}
					// 主动暂停 出错。回收资源。
					if (download.getState() != DownloadState.download) {
						break;
					}
					// 写入文件
					fos.write(buffer, 0, count);
					// 增加当前已下载文件大小
					download.setProgress(download.getProgress() + count);
					if (listener != null && readsSinceProgress >= 300) { // 每读取300次回调一次
						listener.onProgress(download);
						readsSinceProgress = 0;
					}
					readsSinceProgress++;
				}
			}
			// If the state is still download, the stream ended normally. A cancel gets onCancel,
			// and a pause ends with no callback.
			if (download.getState() == DownloadState.download) {
				download.setState(DownloadState.end);
				if (listener != null) {
					listener.onComplete(download);
				}
			} else if (download.getState() == DownloadState.cancel) {
				if (listener != null) {
					listener.onCancel(download);
				}
			}
		} catch (NetworkErrorException nee) {
			Logger.log("downloadError:" + nee.toString());
			// Failures become a pause rather than a final state, which keeps size and progress for
			// a later run.
			download.setState(DownloadState.pause);
			if (listener != null) {
				listener.onError(download, nee);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Logger.log("downloadError:" + e.toString());
			download.setState(DownloadState.pause);
			if (listener != null) {
				listener.onError(download, e);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("downloadError:" + e.toString());
			download.setState(DownloadState.pause);
			if (listener != null) {
				listener.onError(download, e);
			}
		} finally {
			// Resources that were never opened are still null and are skipped.
			try {
				if (is != null) {
					is.close();
				}
				if (httpConn != null) {
					disconnect(httpConn);
				}
				if (fos != null) {
					fos.close();
				}
				if (raf != null) {
					raf.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens a connection to the given URL. If the device is on a mobile
	 * network and a default proxy is set, that proxy is used for the
	 * connection.
	 *
	 * @param downloadUrl
	 *            The URL to connect to.
	 * @return the connection, or null if there is no active network.
	 */
	private HttpURLConnection openConnection(Context context, String downloadUrl)
			throws IOException {
		URL url = new URL(downloadUrl);
		HttpURLConnection connection = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork != null) {
			// The system default proxy is used only on mobile networks, and only when both host
			// and port are set; every other case connects directly.
			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				String host = Proxy.getDefaultHost();
				int port = Proxy.getDefaultPort();
				if (host != null && port != -1) {
					SocketAddress sa = new InetSocketAddress(host, port);
					// A web proxy, for "http" and "https" alike.
					java.net.Proxy proxy = new java.net.Proxy(Type.HTTP, sa);
					connection = (HttpURLConnection) url.openConnection(proxy);
				} else {
					connection = (HttpURLConnection) url.openConnection();
				}
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}
			connection.setDoInput(true);
		}
		return connection;
	}

	/**
	 * By calling this method, a connection is being made to the HTTP server to
	 * retrieve the HTTP response code.
	 *
	 * @param connection
	 *            The connection to check.
	 * @return The HTTP response code, as documented in the HttpURLConnection
	 *         documentation. Returns -1 if there's no connection, the request
	 *         failed, or the response code was unknown.
	 */
	public static int fetchResponseCode(HttpURLConnection connection) {
		int result = -1;
		if (connection != null) {
			try {
				connection.connect();
				result = connection.getResponseCode();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Disconnects an existing connection.
	 *
	 * @param connection
	 *            The connection to disconnect.
	 */
	public static void disconnect(HttpURLConnection connection){
		if (connection != null){
			connection.disconnect();
		}
	}

}

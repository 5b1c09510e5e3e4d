/*
 * Runs one HTTP download off the main thread for DataManager. It writes the response body to the
 * record's local path, adds each chunk's length to progress and reports after every chunk. It then
 * sends exactly one final report: 2 when the stream reached its end, 3 otherwise. Before each read
 * it asks DataManager whether the record is still downloading, which is how a cancel stops it.
 */
package com.draroren.kaola;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one programme into its local path; stops when the download is cancelled.
 */
class DownloadThread extends Thread {
	private final DataManager manager;
	private final OfflineDownload download;
	private final String url;

	DownloadThread(DataManager manager, OfflineDownload download, String url) {
		this.manager = manager;
		this.download = download;
		this.url = url;
	}

	@Override
	public void run() {
		boolean done = false;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// getContentLength gives -1 when the server sends no length, so the size stays
			// unknown.
			download.setSize(connection.getContentLength());
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(download.getLocalPath());
			try {
				byte[] buffer = new byte[64 * 1024];
				int n = 0;
				while (manager.isDownloading(download) && (n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					download.setProgress(download.getProgress() + n);
					manager.downloadChanged(download, 1);
				}
				// read returns -1 only at end of stream; leaving the loop because of a cancel
				// keeps the last positive count, or 0 if the cancel came before the first read, so
				// done is false and state 3 is sent.
				done = n < 0;
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			LogUtil.log("DownloadThread", "download failed: " + url + " " + e);
		}
		manager.downloadChanged(download, done ? 2 : 3);
	}
}

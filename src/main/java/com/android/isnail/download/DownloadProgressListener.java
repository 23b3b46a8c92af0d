/*
 * Adds start and progress events to the download state callbacks.
 */
package com.android.isnail.download;

public interface DownloadProgressListener extends DownloadStateListener {
	void onDownloadStarted(DownloadTask task);

	void onProgressUpdate(DownloadTask task, long totalDownloaded,
			long totalSize, int percent, long sinceLastTime);
}

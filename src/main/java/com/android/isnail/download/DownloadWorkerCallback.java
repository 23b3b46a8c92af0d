/*
 * Receives the outcome of a page-loading worker: failure, completion with file name and MIME type
 * details, or removal.
 */
package com.android.isnail.download;

import com.android.isnail.download.manager.DownloadWebView;

public interface DownloadWorkerCallback {
	void onWorkerFailed(DownloadWebView worker, DownloadTask task);

	void onWorkerCompleted(DownloadWebView worker, DownloadTask task,
			String defaultFileName, String suggestedFileName, String mimetype);

	void onWorkerRemoved(DownloadWebView worker);
}

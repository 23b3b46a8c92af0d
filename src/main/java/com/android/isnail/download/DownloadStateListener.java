/*
 * Callbacks for a download that ends in completion, success or failure.
 */
package com.android.isnail.download;

import java.io.File;

public interface DownloadStateListener {
	void onDownloadComplete(DownloadTask task, final File outputFile);
	
	void onDownloadSuccess(DownloadTask task, final File outputFile);

	void onDownloadFailed(DownloadTask task);
}

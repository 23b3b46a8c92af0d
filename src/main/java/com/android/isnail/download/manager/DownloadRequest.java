/*
 * The concrete task type for the manager package. Its constructors are package-private, so code
 * elsewhere builds requests through create, which sets no file size.
 */
package com.android.isnail.download.manager;

import com.android.isnail.download.DownloadTask;

public class DownloadRequest extends DownloadTask {
	DownloadRequest(String url) {
		super(url);
	}

	DownloadRequest(String url, String packageName) {
		super(url, packageName);
	}

	DownloadRequest(String url, String packageName, long fileSize) {
		super(url, packageName, fileSize);
	}

	public static DownloadRequest create(String url, String packageName) {
		return new DownloadRequest(url, packageName);
	}
}

/*
 * Decides whether an existing file is acceptable and whether downloading is required.
 */
package com.android.isnail.download;

import java.io.File;

public interface DownloadValidator {
	/**
	 * 判断已存在的文件是否为有效的下载结果
	 */
	boolean isDownloadValid(DownloadTask task, File oldFile);

	boolean isDownloadRequired(DownloadTask task);
}

/*
 * Checks the finished download. An existing destination file is reported as a success when the
 * validator accepts it or there is no validator. Otherwise the file is deleted if present, and the
 * task moves to ReconnectState.
 */
package com.android.isnail.download.state;

import android.content.Context;


import com.android.isnail.download.DownloadValidator;
import com.android.isnail.download.manager.DownloadTask;

import java.io.File;

public class VerifyFileState extends DownloadState {

	public VerifyFileState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {

			File downloadFile = task.getDownloadFile();
			if ((downloadFile != null) && (downloadFile.exists())) {

				com.android.isnail.download.DownloadTask downloadInfo = task.getDownloadInfo();
				try {
					// Fills an unknown task size from the downloader's total before validation;
					// errors, such as a missing downloader, leave it unchanged.
					if (downloadInfo.getFileSize() <= 0)
						downloadInfo.setFileSize(task.getDownloader()
								.getTotalBytes());
				} catch (Throwable ignore) {
				}

				DownloadValidator validator = task.getValidator();
				if (validator == null)
					task.requestFileCheck();
				else {
					boolean isDownloadValid = validator.isDownloadValid(
							downloadInfo, downloadFile);
					if (isDownloadValid)
						task.requestFileCheck();
					else {
						downloadFile.delete();
						task.setState(task.getReconnectState());
					}
				}
			} else
				task.setState(task.getReconnectState());

		} catch (Throwable ignore) {
		}
	}

	@Override
	public void exit(Context appContext) {

	}

}

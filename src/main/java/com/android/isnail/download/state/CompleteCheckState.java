/*
 * Checks a destination file that already exists. With no validator, or when the size and validator
 * checks pass, the file is reported complete; otherwise it is deleted and the file check runs
 * again.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.common.net.FileSizeProbe;

import com.android.isnail.download.DownloadValidator;
import com.android.isnail.download.manager.DownloadTask;

import java.io.File;

public class CompleteCheckState extends DownloadState {

	public CompleteCheckState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {

			File downloadFile = task.getDownloadFile();
			com.android.isnail.download.DownloadTask downloadInfo = task.getDownloadInfo();

			DownloadValidator validator = task.getValidator();
			if (validator == null)
				task.requestVerify();
			else {

				boolean validSize = true;

				// When the validator wants a download, the local length must equal the size probed
				// from the URL: 1200 local bytes against 1200 passes, 1000 against 1200 fails. A
				// probed size also fills in an unknown task size.
				if (validator.isDownloadRequired(downloadInfo)) {
					long fileSize = downloadFile.length();
					long sizeTotal = FileSizeProbe.getFileSize(appContext,
							downloadInfo.getUrl());
					if (downloadInfo.getFileSize() <= 0)
						downloadInfo.setFileSize(sizeTotal);
					validSize = (fileSize == sizeTotal);
				}

				boolean doVerify = false;
				if (validSize)
					doVerify = validator.isDownloadValid(downloadInfo,
							downloadFile);

				if (doVerify)
					task.requestVerify();
				else {
					// failed, reset
					downloadFile.delete();
					task.setState(task.getFileCheckState());
				}
			}

		} catch (Throwable ignore) {
		}

	}

	@Override
	public void exit(Context appContext) {

	}

}

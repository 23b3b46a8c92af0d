/*
 * First state of every task. A missing or invalid download description, or a missing destination
 * or temporary file, leads to ResetState and the end of the task. An existing destination goes to
 * CompleteCheckState, and anything else to FileCheckState.
 */
package com.android.isnail.download.state;

import android.content.Context;


import com.android.isnail.download.manager.DownloadTask;

import java.io.File;

public class PrepareState extends DownloadState {

	public PrepareState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {

			com.android.isnail.download.DownloadTask downloadInfo = task.getDownloadInfo();
			if ((downloadInfo == null) || (!downloadInfo.isValid()))
				task.setState(task.getResetState());
			else {

				File downloadFile = task.getDownloadFile();
				File tempFile = task.getTempFile();
				if ((downloadFile == null) || (tempFile == null))
					task.setState(task.getResetState());
				else if (downloadFile.exists())
					task.setState(task.getCompleteCheckState());
				else
					task.setState(task.getFileCheckState());

			}

		} catch (Throwable ignore) {
		}

	}

	@Override
	public void exit(Context appContext) {

	}

}

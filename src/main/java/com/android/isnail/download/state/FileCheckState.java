/*
 * Chooses how to get the file when the destination is missing. A temporary file changed within the
 * last 16 s is watched by MonitorState, while any other temporary file, or none on disk, leads to
 * StartDownloadState. A null temporary file leads to ResetState.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.download.manager.DownloadTask;

import java.io.File;

public class FileCheckState extends DownloadState {

	public FileCheckState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {

			File tempFile = task.getTempFile();
			if (tempFile == null)
				task.setState(task.getResetState());
			else {

				if (tempFile.exists()) {
					if (task.isRecentlyModified())
						task.setState(task.getMonitorState());
					else
						task.setState(task.getStartDownloadState());
				} else
					task.setState(task.getStartDownloadState());

			}

		} catch (Throwable ignore) {
		}

	}

	@Override
	public void exit(Context appContext) {

	}

}

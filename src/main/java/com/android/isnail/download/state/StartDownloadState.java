/*
 * Starts the downloader or keeps a running one; on success it hands over to RunningState,
 * otherwise to ReconnectState.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.download.manager.DownloadTask;

public class StartDownloadState extends DownloadState {

	public StartDownloadState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {

			if(task.startDownload()){
				// The start is reported before the transition, because entering RunningState
				// blocks this thread until polling ends.
				task.requestStart();
				task.setState(task.getRunningState());
			}else{
				task.setState(task.getReconnectState());
			}

		} catch (Throwable ignore) {
		}

	}

	@Override
	public void exit(Context appContext) {

	}

}

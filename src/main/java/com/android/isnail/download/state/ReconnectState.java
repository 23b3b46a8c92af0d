/*
 * Reports the download as failed through requestStop and makes no transition, so the state chain
 * and doInBackground finish.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.download.manager.DownloadTask;

public class ReconnectState extends DownloadState {

	public ReconnectState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {
			task.requestStop();
		} catch (Throwable ignore) {
		}

	}

	@Override
	public void exit(Context appContext) {

	}

}

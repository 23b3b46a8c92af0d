/*
 * Ends the task by reporting failure through requestStop; with no transition, doInBackground
 * returns.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.download.manager.DownloadTask;

public class ResetState extends DownloadState {

	public ResetState(DownloadTask task) {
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

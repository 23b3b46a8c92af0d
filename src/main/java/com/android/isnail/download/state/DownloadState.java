/*
 * Base for the download states: each keeps its owning task and records in startedAt when it was
 * last entered, and subclasses call super.enter first.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.download.manager.DownloadTask;

public abstract class DownloadState {

	protected DownloadTask task;
	protected long startedAt;

	public DownloadState(DownloadTask task) {
		this.task = task;
	}

	public void enter(Context appContext) {

		try {
			this.startedAt = System.currentTimeMillis();
		} catch (Throwable ignore) {
		}

	}

	public abstract void exit(Context appContext);

}

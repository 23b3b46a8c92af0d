/*
 * Polls the downloader every 1.5 s, reporting its byte counts and status as progress. Polling
 * stops when the downloader finishes, leading to VerifyFileState, or when it stops running or is
 * missing, leading to ReconnectState.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.download.manager.DownloadPollingThread;
import com.android.isnail.download.manager.DownloadTask;

public class RunningState extends DownloadState {

	private long lastBytes = 0;
	private boolean looping = false;

	public RunningState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {

			this.looping = true;

			DownloadState nextState = null;
			while (this.looping) {

				try {

					DownloadPollingThread downloader = task.getDownloader();

					if (downloader == null) {
						// Without a downloader there is nothing to poll.
						exit(appContext);
						nextState = task.getReconnectState();
						break;
					} else {

						if (downloader.isFinished()) {
							this.looping = false;
							nextState = task.getVerifyFileState();
							break;
						} else if (!downloader.isRunning()) {
							this.looping = false;
							nextState = task.getReconnectState();
							break;
						} else {
							long sizeTotal = downloader.getTotalBytes();
							long sizeCurrent = downloader.getDownloadedBytes();
							int percent = downloader.getStatus();
							// Bytes gained per second: 150000 over 1.5 s give 100000. lastBytes
							// persists on the cached state across entries.
							long sizeSpeed = (sizeCurrent - this.lastBytes)
									* 1000 / 1500;
							this.lastBytes = sizeCurrent;

							task.reportProgress(percent, sizeSpeed, sizeTotal,
									sizeCurrent);
						}

					}

				} catch (Throwable ignore) {
				}

				// The break statements skip this sleep, so the next state starts at once.
				try {
					Thread.sleep(1500);
				} catch (Throwable ignore) {
				}

			}

			if (nextState != null)
				task.setState(nextState);

		} catch (Throwable ignore) {
		}

	}

	@Override
	public void exit(Context appContext) {
		this.looping = false;
	}

}

/*
 * Watches a temporary file that keeps changing, without starting a downloader, polling every 1.5 s
 * and reporting its length as progress. The loop ends when the destination file appears, leading
 * to CompleteCheckState, or when the temporary file vanishes or goes 16 s unchanged, leading to
 * StartDownloadState; exit also ends it.
 */
package com.android.isnail.download.state;

import android.content.Context;

import com.android.isnail.common.net.FileSizeProbe;

import com.android.isnail.download.manager.DownloadTask;

import java.io.File;

public class MonitorState extends DownloadState {

	private long lastLength = 0;
	private boolean looping = false;

	/**
	 * Size probes wait until this time, set to 16 s after entry when the temporary file exists and
	 * otherwise left at its previous value, 0 at first.
	 */
	private long deadline = 0;
	/**
	 * The state object is reused across entries, so the limit of three probes applies to the whole
	 * task.
	 */
	private int retryCount = 0;

	public MonitorState(DownloadTask task) {
		super(task);
	}

	@Override
	public void enter(Context appContext) {

		super.enter(appContext);

		try {

			this.looping = true;

			DownloadState nextState = null;

			File tempFile = task.getTempFile();
			File downloadFile = task.getDownloadFile();
			if (tempFile.exists())
				deadline = System.currentTimeMillis() + 16000;

			while (this.looping) {
				try {

					if (downloadFile.exists()) {
						nextState = task.getCompleteCheckState();
						break;
					} else {

						try {

							if (!tempFile.exists()) {
								nextState = task.getStartDownloadState();
								break;
							} else {

								if (!task.isRecentlyModified()) {
									nextState = task.getStartDownloadState();
									break;
								}

								com.android.isnail.download.DownloadTask downloadInfo = task.getDownloadInfo();
								long sizeTotal = downloadInfo.getFileSize();
								long sizeCurrent = 0;
								long sizeSpeed = 0;
								long now = System.currentTimeMillis();

								// 文件大小未知时，最多探测3次
								if ((sizeTotal <= 0)
										&& (retryCount < 3)
										&& (now > deadline)) {
									long fileSize = FileSizeProbe.getFileSize(
											appContext, downloadInfo.getUrl());
									downloadInfo.setFileSize(fileSize);
									retryCount++;
									sizeTotal = fileSize;
								}

								sizeCurrent = tempFile.length();

								int percent = 0;

								if (sizeTotal > 0)
									percent = (int) (sizeCurrent * 100 / sizeTotal);

								// Growth per second: 300000 new bytes over the 1.5 s sleep give
								// 200000. lastLength starts at 0, so the very first poll counts
								// the whole file.
								sizeSpeed = (sizeCurrent - this.lastLength)
										* 1000 / 1500;
								this.lastLength = sizeCurrent;

								task.reportProgress(percent, sizeSpeed,
										sizeTotal, sizeCurrent);

							}

						} catch (Throwable ignore) {
						}

						try {
							Thread.sleep(1500);
						} catch (Throwable ignore) {
						}
					}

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

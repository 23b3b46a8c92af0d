/*
 * A background thread that repeatedly asks a DownloadStatusChecker about a temp file. Once the
 * checker reports 0, it renames the temp file to the target and marks itself finished. The
 * constructor sets running, so run enters its loop at once. running and finished are volatile, so
 * other threads calling isRunning and isFinished see the loop's updates.
 */
package com.android.isnail.download.manager;

import android.content.Context;

import com.android.isnail.common.net.DownloadStatusChecker;
import com.android.isnail.common.net.NetworkUtils;

import java.io.File;

public class DownloadPollingThread extends Thread {
	private int retryCount;
	private int pollCount;
	private int offlineCount;
	private volatile boolean finished;
	private volatile boolean running;
	private Context context;
	private int maxPolls;
	private int maxOfflineChecks;
	private DownloadStatusChecker statusChecker;
	private File tempFile;
	private File targetFile;

	public DownloadPollingThread(Context context, String url,
			long fileTargetSize, File tempFile, File targetFile,
			int maxCheckCount) {
		super();
		this.retryCount = 0;
		this.pollCount = 0;
		this.offlineCount = 0;
		this.finished = false;
		this.running = false;
		// Defaults are 8 polls and 60 loop passes before giving up offline; a positive
		// maxCheckCount replaces the poll limit.
		this.maxPolls = 8;
		this.maxOfflineChecks = 60;
		this.context = context.getApplicationContext();
		this.targetFile = targetFile;
		this.tempFile = tempFile;
		this.statusChecker = new DownloadStatusChecker(this.context, url,
				this.tempFile, fileTargetSize);
		if(maxCheckCount > 0){
			this.maxPolls = maxCheckCount;
		}
		this.setRunning(true);
	}

	private void setRunning(boolean value) {
		this.running = value;
	}

	private void handleStatus() {
		try {
			int stat = statusChecker.checkStatus();
			// negative codes stop polling, 0 means the temp file is complete
			switch (stat) {
			case -3:
			case -2:
			case -1:
				this.setRunning(false);
				break;
			case 0:
				tempFile.renameTo(targetFile);
				this.finished = true;
				this.setRunning(false);
				break;
			default:
				break;
			}
		} catch (Throwable t) {
		}
	}

	public boolean isRunning() {
		return this.running;
	}

	public boolean isFinished() {
		return this.finished;
	}

	public long getTotalBytes() {
		return statusChecker.getTotalBytes();
	}

	public long getDownloadedBytes() {
		return statusChecker.getDownloadedBytes();
	}

	public int getStatus() {
		return statusChecker.getStatus();
	}

	public void run() {
		super.run();
		try {
			while (this.running) {
				// Counts every pass, online or not, so the offline limit applies to total passes.
				// With the network down throughout, the thread quits on the 60th pass, after about
				// ten minutes of 10-second waits.
				offlineCount++;
				try {
					if (!NetworkUtils.isNetworkAvailable(context)) {
						Thread.sleep(10 * 1000);
					}
					if (!NetworkUtils.isNetworkAvailable(context)) {
						if (offlineCount >= maxOfflineChecks) {
							this.setRunning(false);
							return;
						}
						continue;
					}
				} catch (Throwable e) {
				}
				// Online passes poll with no wait between them, and the thread stops after the
				// maxPolls-th poll even if no final status has arrived.
				pollCount++;
				try {
					handleStatus();
				} catch (Throwable e) {
				}
				if (pollCount >= maxPolls) {
					this.setRunning(false);
					return;
				}
			}
		} catch (Throwable e) {
		}
	}

}

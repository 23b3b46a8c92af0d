/*
 * A process-wide queue that runs each download job once and broadcasts its events to every
 * registered listener. enqueue builds a job from the task, target file and validator, stores it in
 * activeTasks under the task and hands it to AsyncTaskRunner. An equal task that is already active
 * is reported as accepted without a second job. The notify methods cast each listener to
 * DownloadProgressListener, log any exception and go on. The failure, success and complete events
 * then remove the task from activeTasks.
 */
package com.android.isnail.download.manager;

import android.content.Context;

import com.android.isnail.base.task.AsyncTaskRunner;
import com.android.isnail.c.listeners.ListenerHolder;
import com.android.isnail.common.log.ExceptionLogger;
import com.android.isnail.download.DownloadProgressListener;
import com.android.isnail.download.DownloadTask;
import com.android.isnail.download.DownloadValidator;

import java.io.File;
import java.util.HashMap;
import java.util.List;

class DownloadDispatcher extends ListenerHolder {
	private static DownloadDispatcher instance = null;
	private static int instanceCount = 0;
	private int serial = 0;
	/**
	 * Keyed by task, so tasks with equal URL hashes share one job.
	 */
	private HashMap activeTasks = new HashMap();

	private DownloadDispatcher() {
		instanceCount++;
		this.serial = instanceCount;
	}

	/**
	 * If construction throws, null is returned and the next call tries again.
	 */
	public static synchronized DownloadDispatcher getInstance() {
		if (instance == null)
			try {
				instance = new DownloadDispatcher();
			} catch (Throwable e) {
			}
		return instance;
	}

	private boolean executeTask(DownloadTask task, com.android.isnail.download.manager.DownloadTask job) {
		try {
			AsyncTaskRunner.execute(job);
			return true;
		} catch (Throwable e) {
			// A job that never started is forgotten, so a later request can start it again.
			activeTasks.remove(task);
			return false;
		}
	}

	/**
	 * Start and progress events leave the task in activeTasks.
	 */
	void notifyStarted(DownloadTask task) {
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					((DownloadProgressListener) ls.get(i))
							.onDownloadStarted(task);
				} catch (Throwable e) {
					ExceptionLogger.log(e);
				}
			}
		} catch (Throwable e) {
		}
	}

	void notifyProgress(DownloadTask task, long totalDownloaded, long totalSize,
			int percent, long sinceLastTime) {
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					((DownloadProgressListener) ls.get(i)).onProgressUpdate(
							task, totalDownloaded, totalSize, percent,
							sinceLastTime);
				} catch (Throwable e) {
					ExceptionLogger.log(e);
				}
			}
		} catch (Throwable e) {
		}
	}

	void notifySuccess(DownloadTask task, File outputFile) {
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					((DownloadProgressListener) ls.get(i)).onDownloadSuccess(
							task, outputFile);
				} catch (Throwable e) {
					ExceptionLogger.log(e);
				}
			}
			// The task is removed only after all listeners have run, so a listener that enqueues
			// the same task during this loop gets true and no new job.
			activeTasks.remove(task);
		} catch (Throwable e) {
		}
	}

	/**
	 * Returns false for a null or invalid task, or when the job cannot be handed to the runner.
	 */
	public boolean enqueue(Context context, DownloadTask task,
			File targetFile, DownloadValidator validator) {
		boolean result = false;
		try {
			if (task != null && task.isValid()) {
				if (activeTasks.containsKey(task)) {
					result = true;
				} else {
					// The fully qualified name selects the job class in this package rather than
					// the imported task type.
					com.android.isnail.download.manager.DownloadTask job = new com.android.isnail.download.manager.DownloadTask(context, task, targetFile,
							validator);
					activeTasks.put(task, job);
					result = executeTask(task, job);
				}
			}
		} catch (Throwable e) {
		}
		return result;
	}

	void notifyFailed(DownloadTask task) {
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					((DownloadProgressListener) ls.get(i)).onDownloadFailed(task);
				} catch (Throwable e) {
					ExceptionLogger.log(e);
				}
			}
			activeTasks.remove(task);
		} catch (Throwable e) {
		}
	}

	void notifyComplete(DownloadTask task, File outputFile) {
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					((DownloadProgressListener) ls.get(i)).onDownloadComplete(
							task, outputFile);
				} catch (Throwable e) {
					ExceptionLogger.log(e);
				}
			}
			activeTasks.remove(task);
		} catch (Throwable e) {
		}
	}
}

/*
 * Tracks downloads started from URLs and passes dispatcher events on to its own listeners.
 * startDownload either enqueues a direct APK link with the shared dispatcher or hands the URL to a
 * page-loading worker, whose callback enqueues the resolved task later; either path records the
 * accepted task in tasks and tasksByName. The dispatcher broadcasts every task to every registered
 * listener, so each event handler first drops tasks not in tasks. It then runs the subclass's
 * before hook and calls the notify hook for each listener, skipping any listener that throws. The
 * manager is also the validator the dispatcher consults for existing files.
 */
package com.android.isnail.download.manager;

import android.content.Context;
import android.net.Uri;

import com.android.isnail.common.cache.CacheDirectory;
import com.android.isnail.c.listeners.ListenerHolder;
import com.android.isnail.common.utils.FileUtils;
import com.android.isnail.download.DownloadProgressListener;
import com.android.isnail.download.DownloadTask;
import com.android.isnail.download.DownloadValidator;
import com.android.isnail.download.DownloadWorkerCallback;
import com.android.isnail.download.FileNameResolver;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class BaseDownloadManager extends ListenerHolder implements
		DownloadValidator, DownloadProgressListener, DownloadWorkerCallback {
	public Context context;
	/**
	 * Holds each worker from its creation in startDownload until a worker callback removes it.
	 */
	private HashSet activeWorkers;
	/**
	 * Tasks this manager accepted; the event handlers ignore any other task.
	 */
	private HashSet tasks;
	private HashMap urlByName;
	/**
	 * Maps a task's name to the task while its download is open. startDownload treats a URL found
	 * here as already started, and the failure, success and complete handlers remove the entry.
	 */
	private HashMap tasksByName;

	public BaseDownloadManager(Context context) {
		super();
		this.activeWorkers = new HashSet();
		this.urlByName = new HashMap();
		this.tasksByName = new HashMap();
		this.context = context.getApplicationContext();
		tasks = new HashSet();
		// Registers with the shared dispatcher, so the manager receives the events of every task,
		// not only its own.
		DownloadDispatcher.getInstance().registerListener(this);
	}

	public final void onDownloadSuccess(DownloadTask task, File outputFile) {
		if (task == null) {
			return;
		}
		// Removes the name entry before the ownership check, even for a task this manager does not
		// track, so the same URL can be started again.
		try {
			if (tasksByName.containsKey(task.getName())) {
				tasksByName.remove(task.getName());
			}
		} catch (Throwable e) {
		}
		try {
			// Tasks enqueued by other managers or loaders stop here; if the lookup throws, the
			// event goes on.
			if (!tasks.contains(task)) {
				return;
			}
		} catch (Throwable e) {
		}
		try {
			beforeDownloadSuccess(task, outputFile);
		} catch (Throwable e) {
		}
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					Object l = ls.get(i);
					if (l != null) {
						notifySuccess(l, task, outputFile);
					}
				} catch (Throwable e) {
				}
			}
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Follows the same order as onDownloadSuccess: clear the name entry, check ownership, run the
	 * hook, then notify each listener.
	 */
	public final void onDownloadComplete(DownloadTask task, File outputFile) {
		if (task == null) {
			return;
		}
		try {
			if (tasksByName.containsKey(task.getName())) {
				tasksByName.remove(task.getName());
			}
		} catch (Throwable e) {
		}
		try {
			if (!tasks.contains(task)) {
				return;
			}
		} catch (Throwable e) {
		}
		try {
			beforeDownloadComplete(task, outputFile);
		} catch (Throwable e) {
		}
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					Object l = ls.get(i);
					if (l != null) {
						notifyComplete(l, task, outputFile);
					}
				} catch (Throwable e) {
				}
			}
		} catch (Throwable e) {
		}
	}

	protected abstract void beforeDownloadSuccess(DownloadTask task, File file);
	
	protected abstract void beforeDownloadComplete(DownloadTask task, File file);
	
	/**
	 * For a direct link the request then has no package name and size 0, so isDownloadValid
	 * rejects any old file and isDownloadRequired returns true.
	 */
	public boolean download(String url) {
		return startDownload(url, null);
	}

	protected abstract void notifyFailed(Object listener, DownloadTask task);

	protected abstract void notifyProgress(Object listener, DownloadTask task,
			long totalDownloaded, long totalSize, int percent,
			long sinceLastTime);

	protected abstract void notifySuccess(Object listener, DownloadTask task,
			File outputFile);

	protected abstract void notifyStarted(Object listener, DownloadTask task);
	
	protected abstract void notifyComplete(Object listener, DownloadTask task,
			File outputFile);

	public Context getContext() {
		return context;
	}

	protected abstract void beforeDownloadFailed(DownloadTask task);

	protected abstract FileNameResolver getNameResolver();

	protected abstract boolean isApkUrl(String url);

	/**
	 * Asks the subclass's resolver for a file name, then asks the subclass's cache directory for
	 * that file; any failure returns null.
	 */
	protected File getDownloadFile(DownloadTask task, String suggestedFileName) {
		File downloadFile = null;
		try {
			String fileName = getNameResolver().resolveFileName(task,
					suggestedFileName);
			downloadFile = getCacheDir(task).getFile(fileName);
		} catch (Throwable e) {
		}
		return downloadFile;
	}

	/**
	 * Started events leave the name entry in place, so repeated startDownload calls for the URL
	 * keep returning true while the download runs.
	 */
	public final void onDownloadStarted(DownloadTask task) {
		if (task == null) {
			return;
		}
		try {
			if (!tasks.contains(task)) {
				return;
			}
		} catch (Throwable e) {
		}
		try {
			beforeDownloadStarted(task);
		} catch (Throwable e) {
		}
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					Object l = ls.get(i);
					if (l != null) {
						notifyStarted(l, task);
					}
				} catch (Throwable e) {
				}
			}
		} catch (Throwable e) {
		}
	}

	protected abstract void beforeDownloadStarted(DownloadTask task);

	public final void onDownloadFailed(DownloadTask task) {
		if (task == null) {
			return;
		}
		try {
			if (tasksByName.containsKey(task.getName())) {
				tasksByName.remove(task.getName());
			}
		} catch (Throwable e) {
		}
		try {
			if (!tasks.contains(task)) {
				return;
			}
		} catch (Throwable e) {
		}
		try {
			beforeDownloadFailed(task);
		} catch (Throwable e) {
		}
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					Object l = ls.get(i);
					if (l != null) {
						notifyFailed(l, task);
					}
				} catch (Throwable e) {
				}
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Accepts an old file only when it exists and one of two checks passes. If the task has a
	 * package name, FileUtils.isApkOfPackage must confirm it for the file; otherwise a positive
	 * task size must equal the file's length. When a package name is set, the size is never
	 * consulted.
	 */
	public boolean isDownloadValid(DownloadTask task, File oldFile) {
		boolean result = false;
		if (task == null || oldFile == null) {
			return result;
		}
		try {
			if (oldFile.exists()) {
				if (task.getPackageName() != null) {
					if (FileUtils.isApkOfPackage(oldFile, task.getPackageName())) {
						result = true;
					}
				} else if (task.getFileSize() > 0
						&& task.getFileSize() == oldFile.length()) {
					result = true;
				}
			}
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * Returns false when the task carries a package name or a positive size, the details
	 * isDownloadValid can check, and true otherwise; for example, size 0 with no package gives
	 * true.
	 */
	public boolean isDownloadRequired(DownloadTask task) {
		boolean result = false;
		if (task == null) {
			return result;
		}
		try {
			if (task.getPackageName() != null) {
				return result;
			}
			if (task.getFileSize() > 0) {
				return result;
			}
		} catch (Throwable e) {
			return true;
		}
		return true;
	}

	public final void onProgressUpdate(DownloadTask task, long totalDownloaded,
			long totalSize, int percent, long sinceLastTime) {
		if (task == null) {
			return;
		}
		try {
			if (!tasks.contains(task)) {
				return;
			}
		} catch (Throwable e) {
		}
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					Object l = ls.get(i);
					if (l != null) {
						notifyProgress(l, task, totalDownloaded, totalSize,
								percent, sinceLastTime);
					}
				} catch (Throwable e) {
				}
			}
		} catch (Throwable e) {
		}
	}

	protected abstract CacheDirectory getCacheDir(DownloadTask task);

	/**
	 * A null worker ends the method at the first return, so no failure event is sent.
	 */
	public void onWorkerFailed(DownloadWebView worker, DownloadTask task) {
		try {
			if (activeWorkers == null || worker == null) {
				return;
			}
			activeWorkers.remove(worker);
		} catch (Throwable e) {
		}
		try {
			// The task never reached the dispatcher, so it is tracked here to reach the listeners.
			tasks.add(task);
			onDownloadFailed(task);
		} catch (Throwable e) {
		}
	}

	/**
	 * Only valid tasks that the dispatcher accepts are recorded, keyed by task.getName(). An
	 * enqueue that returns false sends no event, and the worker is removed either way.
	 */
	public final void onWorkerCompleted(DownloadWebView worker,
			DownloadTask task, String defaultFileName,
			String suggestedFileName, String mimetype) {
		try {
			if (task != null && task.isValid()) {
				boolean success = DownloadDispatcher.getInstance().enqueue(
						context, task,
						getDownloadFile(task, suggestedFileName), this);
				if (success) {
					tasks.add(task);
					tasksByName.put(task.getName(), task);
					urlByName.put(task.getName(), task.getUrl());
				}
			}
		} catch (Throwable e) {
		}
		try {
			activeWorkers.remove(worker);
		} catch (Throwable e) {
		}
	}

	public void onWorkerRemoved(DownloadWebView worker) {
		try {
			if (activeWorkers != null && worker != null) {
				activeWorkers.remove(worker);
			}
		} catch (Throwable e) {
		}
	}

	protected boolean needsResolve(String url) {
		boolean result = true;
		try {
			Uri ui = Uri.parse(url);
			if (ui.getQuery() == null && ui.getFragment() == null) {
				if (isApkUrl(url)) {
					result = false;
				}
			}
		} catch (Throwable e) {
		}
		return result;
	}

	public boolean startDownload(String url, String packageName) {
		boolean result = false;
		try {
			if (url == null) {
				return result;
			}
			String v = url.trim();
			if (v.length() <= 0) {
				return result;
			}
			// A URL already in tasksByName counts as started and creates no second download.
			if (tasksByName.containsKey(v)) {
				result = true;
			} else if (needsResolve(v)) {
				// The worker is tracked before its thread starts. loadPage is still called if
				// starting the thread fails, and the method returns true without waiting for the
				// worker's outcome.
				final DownloadWebView worker = new DownloadWebView(context,
						this, v, packageName);
				activeWorkers.add(worker);
				try {
					new Thread(worker).start();
				} catch (Throwable e) {
				}
				worker.loadPage();
				result = true;
			} else {
				DownloadRequest request = DownloadRequest.create(v,
						packageName);
				// On success the request is recorded under its URL, which is also its name because
				// setName is not called; a false enqueue records nothing.
				boolean success = DownloadDispatcher.getInstance().enqueue(
						context, request, getDownloadFile(request, null), this);
				if (success) {
					tasks.add(request);
					urlByName.put(v, v);
					tasksByName.put(v, request);
					result = true;
				}
			}
		} catch (Throwable e) {
		}
		return result;
	}
}

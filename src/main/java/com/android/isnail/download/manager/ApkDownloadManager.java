/*
 * Narrows the base manager's events to APK work. Each per-listener notify call casts the listener
 * and passes it to an overridable report method, which calls the matching ApkDownloadListener
 * method. The base class's before hooks are sealed here and forwarded to abstract handle methods
 * that subclasses implement. URLs count as direct APK links when they end in .apk.
 */
package com.android.isnail.download.manager;

import android.content.Context;

import com.android.isnail.download.ApkDownloadListener;
import com.android.isnail.download.DownloadTask;

import java.io.File;

/**
 * Routes base-class events to ApkDownloadListener listeners and to the subclass handle hooks.
 */
public abstract class ApkDownloadManager extends BaseDownloadManager {
	@Override
	protected void notifyStarted(Object listener, DownloadTask task) {
		// Every listener must be an ApkDownloadListener; any other type throws here and the base
		// class skips it.
		reportStart((ApkDownloadListener) listener, task);
	}

	@Override
	protected void notifyProgress(Object listener, DownloadTask task,
			long totalDownloaded, long totalSize, int percent,
			long sinceLastTime) {
		// The base class's sinceLastTime value arrives as the listener's currentDownLoad argument.
		reportProgress((ApkDownloadListener) listener, task, totalDownloaded,
				totalSize, percent, sinceLastTime);
	}

	@Override
	protected void notifyComplete(Object listener, DownloadTask task,
			File outputFile) {
		reportComplete((ApkDownloadListener) listener, task, outputFile);
	}

	@Override
	protected void notifySuccess(Object listener, DownloadTask task,
			File outputFile) {
		reportSuccess((ApkDownloadListener) listener, task, outputFile);
	}

	@Override
	protected void notifyFailed(Object listener, DownloadTask task) {
		reportFailed((ApkDownloadListener) listener, task);
	}

	protected void reportFailed(ApkDownloadListener listener, DownloadTask task) {
		listener.onApkDownloadFailed(task);
	}

	protected void reportSuccess(ApkDownloadListener listener,
			DownloadTask task, File outputFile) {
		listener.onApkDownloadSuccess(task, outputFile);
	}

	protected void reportProgress(ApkDownloadListener listener,
			DownloadTask task, long totalDownloaded, long totalSize,
			int percent, long sinceLastTime) {
		listener.onApkDownloadProgressUpdate(task, totalDownloaded, totalSize,
				percent, sinceLastTime);
	}

	/**
	 * Completion is reported through onApkDownloadSuccess, so a listener cannot tell it apart from
	 * a success event.
	 */
	protected void reportComplete(ApkDownloadListener listener,
			DownloadTask task, File outputFile) {
		listener.onApkDownloadSuccess(task, outputFile);
	}

	protected void reportStart(ApkDownloadListener listener, DownloadTask task) {
		listener.onApkDownloadStart(task);
	}

	public ApkDownloadManager(Context context) {
		super(context);
	}

	@Override
	protected boolean isApkUrl(String url) {
		boolean result = false;
		try {
			if (url.trim().toLowerCase().endsWith(".apk"))
				result = true;
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * The base class runs each before hook ahead of its listener loop, so handleStart sees a task
	 * before any listener does; final keeps subclasses on the handle methods.
	 */
	@Override
	protected final void beforeDownloadStarted(DownloadTask task) {
		handleStart(task);
	}

	@Override
	protected final void beforeDownloadSuccess(DownloadTask task, File file) {
		handleSuccess(task, file);
	}

	@Override
	protected final void beforeDownloadFailed(DownloadTask task) {
		handleFailed(task);
	}

	@Override
	protected final void beforeDownloadComplete(DownloadTask task, File file) {
		handleComplete(task, file);
	}

	protected abstract void handleComplete(DownloadTask task, File file);

	protected abstract void handleStart(DownloadTask task);

	protected abstract void handleSuccess(DownloadTask task, File file);

	protected abstract void handleFailed(DownloadTask task);
}

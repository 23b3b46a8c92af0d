package com.android.isnail.download.manager;

import android.content.Context;

import com.android.isnail.common.cache.CacheDirectory;
import com.android.isnail.download.DefaultFileNameResolver;
import com.android.isnail.download.DownloadTask;
import com.android.isnail.download.FileNameResolver;

import java.io.File;

/**
 * Downloads the offers' APKs into the "apk" folder of the app's cache, named by their url's
 * hash; its listeners hear every event.
 */
public class OfferApkDownloadManager extends ApkDownloadManager {
	private final CacheDirectory cacheDir;

	public OfferApkDownloadManager(Context context) {
		super(context);
		cacheDir = new CacheDirectory(this.context, "apk");
	}

	@Override
	protected FileNameResolver getNameResolver() {
		return DefaultFileNameResolver.getInstance();
	}

	@Override
	protected CacheDirectory getCacheDir(DownloadTask task) {
		return cacheDir;
	}

	@Override
	protected void handleStart(DownloadTask task) {
	}

	@Override
	protected void handleSuccess(DownloadTask task, File file) {
	}

	@Override
	protected void handleFailed(DownloadTask task) {
	}

	@Override
	protected void handleComplete(DownloadTask task, File file) {
	}
}

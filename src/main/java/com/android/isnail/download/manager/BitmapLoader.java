/*
 * Loads bitmaps by URL through the shared download dispatcher and keeps decoded bitmaps in a
 * soft-reference cache keyed by task, which matches any request for the same URL. loadBitmap
 * returns a cached bitmap at once, or enqueues a download into the cache directory and returns
 * null. The result reaches listeners later through onImageLoaded or onImageLoadFailed. The
 * dispatcher broadcasts all tasks, so pendingUrls marks the requests this loader made and each one
 * is answered once.
 */
package com.android.isnail.download.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.isnail.common.cache.CacheDirectory;
import com.android.isnail.c.listeners.ListenerHolder;
import com.android.isnail.download.DownloadProgressListener;
import com.android.isnail.download.DownloadTask;
import com.android.isnail.download.DownloadValidator;
import com.android.isnail.download.ImageLoadListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class BitmapLoader extends ListenerHolder implements
		DownloadValidator, DownloadProgressListener {
	private Context context;
	private CacheDirectory cacheDir;
	private HashMap bitmapCache;
	/**
	 * Requests enqueued by loadBitmap that have not yet been answered.
	 */
	private HashSet pendingUrls;

	/**
	 * Throws IllegalArgumentException for a null context and IOException for a null cache
	 * directory.
	 */
	public BitmapLoader(Context context, CacheDirectory cacheDir) throws IOException {
		super();
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		this.context = context.getApplicationContext();
		if (cacheDir != null) {
			this.cacheDir = cacheDir;
		} else {
			throw new IOException("Cache Directory is null");
		}
		bitmapCache = new HashMap();
		pendingUrls = new HashSet();
		DownloadDispatcher.getInstance().registerListener(this);
	}

	/**
	 * Returns whether a live bitmap was already cached for the task. A non-null, unrecycled bitmap
	 * replaces it either way, a null or recycled one changes nothing, and any exception returns
	 * false.
	 */
	protected boolean cacheBitmap(DownloadTask task, Bitmap bitmap) {
		boolean hasInCache = false;
		try {
			if (getCachedBitmap(task) != null) {
				hasInCache = true;
			}
			if (bitmap == null)
				return hasInCache;
			if (bitmap.isRecycled())
				return hasInCache;
			Object previous = bitmapCache.put(task, new SoftReference(bitmap));
			if (previous == null)
				return false;
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

	protected Bitmap decodeFile(File bitmapFile) {
		Bitmap bitmap = null;
		if (bitmapFile != null) {
			try {
				if (bitmapFile.exists()) {
					Bitmap temp = BitmapFactory
							.decodeFile(bitmapFile.getAbsolutePath());
					if (temp != null && !temp.isRecycled()) {
						bitmap = temp;
					}
				}
			} catch (Throwable e) {
			}
		}
		return bitmap;
	}

	protected Bitmap getCachedBitmap(DownloadTask task) {
		try {
			if (bitmapCache.containsKey(task)) {
				SoftReference s = (SoftReference) bitmapCache.get(task);
				if (s != null) {
					Bitmap temp = (Bitmap) s.get();
					if (temp != null && !temp.isRecycled())
						return temp;
				}
				// the cached bitmap is gone, drop the stale entry
				bitmapCache.remove(task);
			}
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * A null or blank URL gives an invalid request and nothing is queued. enqueue also returns
	 * true when an equal request is already running, and the loader then waits on that job's
	 * events.
	 */
	public Bitmap loadBitmap(String url) {
		Bitmap result = null;
		try {
			DownloadRequest request = new DownloadRequest(url);
			if (request.isValid()) {
				Bitmap temp = getCachedBitmap(request);
				if (temp != null) {
					result = temp;
				} else {
					File downloadFile = cacheDir
							.getFile(request.getUrlHash());
					// Added before enqueue and removed if the dispatcher refuses, so only accepted
					// requests stay pending.
					pendingUrls.add(request);
					boolean success = DownloadDispatcher.getInstance()
							.enqueue(context, request, downloadFile, this);
					if (!success)
						pendingUrls.remove(request);
				}
			}
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * Caching the decoded bitmap here lets onDownloadComplete skip a second decode of the same
	 * file.
	 */
	public boolean isDownloadValid(DownloadTask task, File oldFile) {
		boolean result = false;
		try {
			Bitmap temp = decodeFile(oldFile);
			if (temp != null)
				result = true;
			cacheBitmap(task, temp);
		} catch (Throwable e) {
		}
		return result;
	}

	public boolean isDownloadRequired(DownloadTask task) {
		return false;
	}

	public final void onDownloadComplete(DownloadTask task, File outputFile) {
		if (task == null)
			return;
		try {
			// The dispatcher broadcasts every task, so only tasks this loader requested go
			// further, and each only once.
			if (!pendingUrls.remove(task)) {
				return;
			}
		} catch (Throwable e) {
		}
		Bitmap cachedBitmap = null;
		try {
			// If neither the cache nor decoding yields a bitmap, no listener is told anything.
			cachedBitmap = getCachedBitmap(task);
			if (cachedBitmap == null) {
				try {
					cachedBitmap = decodeFile(outputFile);
					cacheBitmap(task, cachedBitmap);
				} catch (Throwable e) {
				}
			}
			if (cachedBitmap != null) {
				// Listeners that do not implement ImageLoadListener throw on the cast and are
				// skipped.
				List ls = getListeners();
				for (int i = 0; i < ls.size(); i++) {
					try {
						((ImageLoadListener) ls.get(i)).onImageLoaded(
								task.getUrl(), cachedBitmap);
					} catch (Throwable e) {
					}
				}
			}
		} catch (Throwable e) {
		}
	}
	
	/**
	 * onDownloadComplete removes the pending entry first, so only the first of success or complete
	 * for a task reaches listeners.
	 */
	public void onDownloadSuccess(DownloadTask task, File outputFile) {
		onDownloadComplete(task, outputFile);
	}

	public final void onDownloadFailed(DownloadTask task) {
		if (task == null)
			return;
		try {
			if (!pendingUrls.remove(task)) {
				return;
			}
		} catch (Throwable e) {
		}
		try {
			List ls = getListeners();
			for (int i = 0; i < ls.size(); i++) {
				try {
					((ImageLoadListener) ls.get(i))
							.onImageLoadFailed(task.getUrl());
				} catch (Throwable e) {
				}
			}
		} catch (Throwable e) {
		}
	}

	public final void onProgressUpdate(DownloadTask task, long totalDownloaded,
			long totalSize, int percent, long sinceLastTime) {
		// do nothing
	}

	public final void onDownloadStarted(DownloadTask task) {
		// do nothing
	}
}

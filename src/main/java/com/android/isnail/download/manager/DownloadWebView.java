/*
 * Loads a page in a WebView with JavaScript on and script dialogs answered silently, and turns
 * each download the page starts into a DownloadRequest for the listener. run acts as a 60-second
 * timeout: afterwards the listener hears that the worker can be removed if a download started, or
 * that it failed otherwise.
 */
package com.android.isnail.download.manager;

import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.isnail.download.DownloadTask;
import com.android.isnail.download.DownloadWorkerCallback;

/**
 * <b>个持数据的WebView，通常用于WEB资源下载</b>
 * 
 */
public class DownloadWebView extends WebView implements Runnable, DownloadListener {

	private DownloadWorkerCallback listener = null;
	private String url;
	private String packageName;

	public DownloadWebView(Context context, DownloadWorkerCallback listener,
			String url,String packageName) {
		super(context);

		this.setDownloadListener(this);
		this.listener = listener;
		configureSettings();
		this.setWebChromeClient(new SilentChromeClient());
		this.setWebViewClient(new PageWebViewClient());
		this.url = url;
		this.packageName = packageName;
	}

	public void configureSettings() {

		// settings
		try {
			WebSettings settings = this.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(false);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} catch (Throwable t) {
		}
	}

	/**
	 * 加载初始页面
	 */
	public void loadPage() {
		this.loadUrl(url);
	}

	private boolean downloadStarted = false;

	@Override
	public void onDownloadStart(String url, String useragent,
			String contentDisposition, String mimetype, long contentLength) {

		try {
			if (listener != null) {
				// The request carries the download's own URL and length, while setName records the
				// page URL it came from.
				DownloadTask task = new DownloadRequest(url,packageName,contentLength);
				task.setName(this.url);
				listener.onWorkerCompleted(this, task, useragent,
						contentDisposition, mimetype);
			}
		} catch (Throwable t) {

		}

		downloadStarted = true;
	}

	@Override
	public void run() {

		try {
			// Waits the full 60 s on whatever thread runs this, regardless of the page, before
			// reporting.
			Thread.sleep(60000);
		} catch (Throwable ignore) {
		}

		try {
			if (listener != null) {
				if (downloadStarted)
					listener.onWorkerRemoved(this);
				else {
					DownloadRequest task = new DownloadRequest(url,packageName);
					listener.onWorkerFailed(this, task);
				}
			}
		} catch (Throwable ignore) {
		}
	}

}

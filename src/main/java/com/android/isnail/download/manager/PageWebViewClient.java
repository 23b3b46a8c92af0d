/*
 * Makes the WebView load every link and redirect itself, since shouldOverrideUrlLoading returns
 * false; errors get only the default handling.
 */
package com.android.isnail.download.manager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 与WebView相关的一些操作集合
 * 
 */
public class PageWebViewClient extends WebViewClient {

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

}

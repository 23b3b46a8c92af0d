package com.android.isnail.download.manager;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <b>静默模式</b>
 * 
 * <p>
 * 屏蔽网页JS脚本的弹出框（alert、confirm、prompt）。
 * 
 */
public class SilentChromeClient extends WebChromeClient {

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		// Returning true marks each dialog as handled, so none is shown; the JsResult is never
		// confirmed or cancelled here.
		return true;

	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {

		return true;

	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {

		return true;

	}

}

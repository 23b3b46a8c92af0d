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

		// Returning true marks each dialog as handled, so none is shown; each is answered with
		// OK (a prompt with its default text) so the page's script goes on.
		result.confirm();
		return true;

	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {

		result.confirm();
		return true;

	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {

		result.confirm(defaultValue);
		return true;

	}

}

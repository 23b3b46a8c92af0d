package com.android.isnail;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.android.isnail.ads.webbridge.client.registry.ViewRegistry;
import com.android.isnail.webbridge.DefaultRequest;

/**
 * The offers wall screen: shows the DefaultRequest it is started with, loading its url in a
 * WebView. The WebView is registered under this screen's view id, so points callbacks reach its
 * page.
 */
public class AdManager extends Activity {
    private DefaultRequest request;
    private WebView webView;
    private final String viewId = Integer.toHexString(System.identityHashCode(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = (DefaultRequest) getIntent().getSerializableExtra("");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(request.getUrl());
        ViewRegistry.getInstance().register(viewId, webView);
    }

    @Override
    protected void onDestroy() {
        ViewRegistry.getInstance().unregister(viewId);
        super.onDestroy();
    }
}

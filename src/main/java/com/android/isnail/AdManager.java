package com.android.isnail;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.android.isnail.webbridge.DefaultRequest;

/**
 * The offers wall screen: shows the DefaultRequest it is started with, loading its url in a
 * WebView.
 */
public class AdManager extends Activity {
    private DefaultRequest request;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = (DefaultRequest) getIntent().getSerializableExtra("");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(request.getUrl());
    }
}

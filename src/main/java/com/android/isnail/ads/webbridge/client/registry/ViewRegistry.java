package com.android.isnail.ads.webbridge.client.registry;

import android.webkit.WebView;

import com.android.isnail.common.thread.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * The WebViews of the offers wall screens, by view id, so that scripts reach their pages.
 */
public class ViewRegistry {
    private static ViewRegistry instance;
    private final Map<String, WebView> views = new HashMap<String, WebView>();

    public static synchronized ViewRegistry getInstance() {
        if (instance == null) {
            instance = new ViewRegistry();
        }
        return instance;
    }

    public synchronized void register(String viewId, WebView view) {
        views.put(viewId, view);
    }

    public synchronized void unregister(String viewId) {
        views.remove(viewId);
    }

    /**
     * Loads the script in the view registered under the id, on the main thread.
     */
    public synchronized void runScript(String viewId, final String script) {
        final WebView view = views.get(viewId);
        if (view != null) {
            ThreadPool.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(script);
                }
            });
        }
    }
}

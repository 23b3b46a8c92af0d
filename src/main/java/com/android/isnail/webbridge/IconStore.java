package com.android.isnail.webbridge;

import android.content.Context;

import com.android.isnail.download.manager.IconLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The icon url that a page names for each item title. Each icon put once the offers wall screen
 * has opened the store is loaded by the icon loader.
 */
public class IconStore {
    private static IconStore instance;
    private IconLoader loader;
    private final Map<String, String> icons = new HashMap<String, String>();

    public static synchronized IconStore getInstance() {
        if (instance == null) {
            instance = new IconStore();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        try {
            if (loader == null) {
                loader = new IconLoader(context);
            }
        } catch (java.io.IOException e) {
        }
    }

    public synchronized IconLoader getLoader() {
        return loader;
    }

    public synchronized void put(String title, String url) {
        icons.put(title, url);
        if (loader != null) {
            loader.loadBitmap(url);
        }
    }
}

package com.android.isnail.webbridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The download url that a page names for each item title.
 */
public class CacheRegistry {
    private static CacheRegistry instance;
    private final Map<String, String> urls = new HashMap<String, String>();

    public static synchronized CacheRegistry getInstance() {
        if (instance == null) {
            instance = new CacheRegistry();
        }
        return instance;
    }

    public synchronized void register(String title, String url) {
        urls.put(title, url);
    }

    public synchronized String get(String title) {
        return urls.get(title);
    }
}

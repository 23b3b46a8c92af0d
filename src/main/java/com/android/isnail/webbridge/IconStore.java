package com.android.isnail.webbridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The icon url that a page names for each item title.
 */
public class IconStore {
    private static IconStore instance;
    private final Map<String, String> icons = new HashMap<String, String>();

    public static synchronized IconStore getInstance() {
        if (instance == null) {
            instance = new IconStore();
        }
        return instance;
    }

    public synchronized void put(String title, String url) {
        icons.put(title, url);
    }

    public synchronized String get(String title) {
        return icons.get(title);
    }
}

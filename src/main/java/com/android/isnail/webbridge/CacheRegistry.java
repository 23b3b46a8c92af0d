package com.android.isnail.webbridge;

import android.content.Context;

import com.android.isnail.download.manager.OfferApkDownloadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The download url that a page names for each item title. Each url registered once the offers
 * wall screen has opened the registry is handed to the APK download manager.
 */
public class CacheRegistry {
    private static CacheRegistry instance;
    private OfferApkDownloadManager manager;
    private final Map<String, String> urls = new HashMap<String, String>();

    public static synchronized CacheRegistry getInstance() {
        if (instance == null) {
            instance = new CacheRegistry();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (manager == null) {
            manager = new OfferApkDownloadManager(context);
        }
    }

    public synchronized OfferApkDownloadManager getDownloadManager() {
        return manager;
    }

    public synchronized void register(String title, String url) {
        urls.put(title, url);
        if (manager != null) {
            manager.download(url);
        }
    }
}

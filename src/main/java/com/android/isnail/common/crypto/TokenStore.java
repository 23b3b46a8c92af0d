package com.android.isnail.common.crypto;

import android.app.ActivityThread;

import com.android.isnail.ads.storage.CacheStore;

/**
 * The token that StorageHelper.saveToken keeps in the SDK's cache, read through the running app's
 * context.
 */
public class TokenStore {

    public static String get(String key, String defaultValue) {
        return CacheStore.get(ActivityThread.currentApplication(), key, defaultValue);
    }
}

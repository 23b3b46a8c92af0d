package com.android.isnail.common.crypto;

import com.android.isnail.ads.storage.CacheStore;

/**
 * The token that StorageHelper.saveToken keeps in the SDK's cache.
 */
public class TokenStore {

    public static String get(String key, String defaultValue) {
        return CacheStore.get(null, key, defaultValue);
    }
}

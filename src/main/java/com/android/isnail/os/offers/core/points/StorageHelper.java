package com.android.isnail.os.offers.core.points;

import android.content.Context;

import com.android.isnail.ads.storage.CacheStore;

/**
 * Reads and writes one token string in CacheStore under a fixed key. getToken returns null when
 * the lookup throws, and saveToken ignores a null token and any failure.
 */
public class StorageHelper {
    public static String getToken(Context ctx) {
        String token = null;
        try {
            token = CacheStore.get(ctx, "", null);
        } catch (Throwable th) {
        }
        return token;
    }

    public static void saveToken(Context ctx, String token) {
        if (token != null) {
            try {
                CacheStore.put(ctx, "", token, -1);
            } catch (Throwable th) {
            }
        }
    }
}

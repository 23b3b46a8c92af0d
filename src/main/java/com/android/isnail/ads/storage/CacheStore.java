package com.android.isnail.ads.storage;

import android.content.Context;

import java.io.File;

import com.android.isnail.cache.CacheEngine;
import com.android.isnail.cache.FileStorage;

/**
 * The SDK's encrypted cache: a CacheEngine keyed by the package name over files in the app's
 * "isnail" folder. It is opened by the first call that hands it a context.
 */
public class CacheStore {
    private static CacheEngine engine = null;

    private static synchronized CacheEngine engine(Context ctx) {
        if (engine == null && ctx != null) {
            File dir = ctx.getApplicationContext().getDir("isnail", Context.MODE_PRIVATE);
            engine = new CacheEngine(ctx, ctx.getPackageName(), new FileStorage(dir));
        }
        return engine;
    }

    /**
     * The cached text, or the default when there is none or the cache is not open yet.
     */
    public static String get(Context ctx, String key, String defaultValue) {
        CacheEngine cache = engine(ctx);
        return cache == null ? defaultValue : cache.getString(key, defaultValue);
    }

    public static boolean put(Context ctx, String key, String value, long time) {
        CacheEngine cache = engine(ctx);
        return cache != null && cache.put(key, value, time);
    }
}

package com.android.isnail.common.cache;

import android.content.Context;

import java.io.File;

/**
 * A folder of the app's cache.
 */
public class CacheDirectory {
    private final File dir;

    public CacheDirectory(Context context, String name) {
        dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
    }

    public File getFile(String name) {
        return new File(dir, name);
    }
}

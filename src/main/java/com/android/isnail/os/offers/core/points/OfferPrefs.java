package com.android.isnail.os.offers.core.points;

import android.content.Context;

/**
 * Keeps one timestamp in a SharedPreferences file. markNow and recordNow store the current time,
 * reset stores 0, and isExpired compares against it. AlarmScheduler uses this to limit how long
 * its alarm keeps running.
 */
public class OfferPrefs {
    /**
     * Returns 0 when the key is missing or the read fails, and that makes isExpired report true.
     */
    private static long getLong2(Context ctx, String key) {
        long value = 0;
        try {
            value = ctx.getSharedPreferences("OFFERSCONFIG1", 0).getLong(key, 0);
        } catch (Throwable th) {
        }
        return value;
    }

    static void markNow(Context ctx) {
        try {
            ctx.getSharedPreferences("OFFERSCONFIG1", 0).edit().putLong("", System.currentTimeMillis()).commit();
        } catch (Throwable th) {
        }
    }

    static void reset(Context ctx) {
        try {
            ctx.getSharedPreferences("OFFERSCONFIG1", 0).edit().putLong("", 0).commit();
        } catch (Throwable th) {
        }
    }

    /**
     * Public form of markNow that performs the same write.
     */
    public static void recordNow(Context ctx) {
        try {
            ctx.getSharedPreferences("OFFERSCONFIG1", 0).edit().putLong("", System.currentTimeMillis()).commit();
        } catch (Throwable th) {
        }
    }

    // Expired once more than 15 minutes have passed since the stored time
    static boolean isExpired(Context ctx) {
        boolean expired = false;
        try {
            // Example: stored time t and current time t + 900001 ms gives true, while exactly t +
            // 900000 ms gives false.
            expired = System.currentTimeMillis() - getLong2(ctx, "") > 900000;
        } catch (Throwable th) {
        }
        return expired;
    }
}

package com.android.isnail.common.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "isnail";

    public static void debug(String format, String arg1, String arg2) {
        Log.d(TAG, String.format(format, arg1, arg2));
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, "", e);
    }
}

package com.android.isnail.common.log;

/**
 * Logs exceptions that a caller catches and goes on from.
 */
public class ExceptionLogger {

    public static void log(Throwable e) {
        Logger.error(e);
    }
}

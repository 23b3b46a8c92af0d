package com.android.isnail.base.app;

import android.content.Context;

/**
 * The app id and secret that Mmacxx.init keeps.
 */
public class AppInfo {
    private static String sAppId = null;
    private static String sAppSecret = null;

    public static void init(Context context, String appId, String appSecret) {
        sAppId = appId;
        sAppSecret = appSecret;
    }

    public static boolean isValid(Context context) {
        return sAppId != null && sAppId.length() > 0 && sAppSecret != null && sAppSecret.length() > 0;
    }

    public static String getAppId(Context context) {
        return sAppId;
    }

    public static String getAppSecret(Context context) {
        return sAppSecret;
    }
}

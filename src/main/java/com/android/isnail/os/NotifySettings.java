package com.android.isnail.os;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether order notices are shown in the app and in the status bar; both are on until set off.
 */
public class NotifySettings {
    private static final String IN_APP = "in_app_notice";
    private static final String STATUS_BAR = "status_bar_notice";
    private static NotifySettings instance;
    private final SharedPreferences prefs;

    private NotifySettings(Context ctx) {
        prefs = ctx.getApplicationContext().getSharedPreferences("isnail_notify", Context.MODE_PRIVATE);
    }

    public static synchronized NotifySettings getInstance(Context ctx) {
        if (instance == null) {
            instance = new NotifySettings(ctx);
        }
        return instance;
    }

    public boolean isInAppNoticeEnabled() {
        return prefs.getBoolean(IN_APP, true);
    }

    public void setInAppNoticeEnabled(boolean enabled) {
        prefs.edit().putBoolean(IN_APP, enabled).commit();
    }

    public boolean isStatusBarNoticeEnabled() {
        return prefs.getBoolean(STATUS_BAR, true);
    }

    public void setStatusBarNoticeEnabled(boolean enabled) {
        prefs.edit().putBoolean(STATUS_BAR, enabled).commit();
    }
}

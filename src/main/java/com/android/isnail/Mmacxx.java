package com.android.isnail;

import android.content.Context;

import com.android.isnail.base.app.AppInfo;

/**
 * Entry point of the offers SDK: init keeps the app id and secret that signed requests use.
 */
public class Mmacxx {
    private static Mmacxx sInstance = null;
    private final Context context;

    private Mmacxx(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Mmacxx getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Mmacxx(context);
        }
        return sInstance;
    }

    public void init(String appId, String appSecret, boolean flag) {
        AppInfo.init(context, appId, appSecret);
    }
}

package com.android.isnail.report;

import android.content.Context;

import com.android.isnail.common.crypto.UrlUtils;
import com.android.isnail.common.net.HttpClient;

/**
 * Posts events to the ad server together with the app's and the device's ids.
 */
public class AppInfoTask {
    private final Context context;
    private final String appInfo;

    public AppInfoTask(Context context, String appName, String appVersionName, String channel, String imei) {
        this.context = context;
        String info;
        try {
            info = "app=" + UrlUtils.encode(appName) + "&version=" + UrlUtils.encode(appVersionName)
                    + "&channel=" + UrlUtils.encode(channel) + "&imei=" + UrlUtils.encode(imei);
        } catch (Exception e) {
            info = "";
        }
        appInfo = info;
    }

    public boolean submit(EventItem item) {
        try {
            return HttpClient.post(context, appInfo + "&" + item.toQuery()) != null;
        } catch (Exception e) {
            return false;
        }
    }
}

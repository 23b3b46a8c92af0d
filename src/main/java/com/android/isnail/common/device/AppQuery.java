package com.android.isnail.common.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppQuery {

    /**
     * The installed package's label and icon, or null when it is not installed.
     */
    public static AppDetail getAppDetail(Context ctx, String packageName) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return new AppDetail(info.loadLabel(pm).toString(), info.icon);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

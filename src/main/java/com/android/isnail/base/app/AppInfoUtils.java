package com.android.isnail.base.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.isnail.base.identity.AppIdProvider;

/**
 * What the app and the SDK tell about themselves.
 */
public class AppInfoUtils {

    /**
     * The app id that Mmacxx.init kept.
     */
    public static String getAppKey(Context context) {
        return AppInfo.getAppId(context);
    }

    public static String getImei(Context context) {
        return new AppIdProvider(context).getDeviceId();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The "channel" meta-data of the application, or null.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

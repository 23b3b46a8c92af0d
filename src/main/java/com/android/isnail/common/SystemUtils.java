package com.android.isnail.common;

import android.content.Context;
import android.os.Build;

public class SystemUtils {

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}

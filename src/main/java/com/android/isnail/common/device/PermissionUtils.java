package com.android.isnail.common.device;

import android.content.Context;
import android.provider.Settings;

public class PermissionUtils {

    /**
     * Whether the app may draw windows above other apps.
     */
    public static boolean hasAlertPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}

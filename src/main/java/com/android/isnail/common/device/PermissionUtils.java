package com.android.isnail.common.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class PermissionUtils {

    /**
     * Whether the app may draw windows above other apps.
     */
    public static boolean hasAlertPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Whether the app may ask the launcher for home-screen shortcuts.
     */
    public static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission("com.android.launcher.permission.INSTALL_SHORTCUT")
                == PackageManager.PERMISSION_GRANTED;
    }
}

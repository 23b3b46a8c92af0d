package com.android.isnail.common.device;

/**
 * The label and icon of an installed package.
 */
public class AppDetail {
    private final String appName;
    private final int iconId;

    AppDetail(String appName, int iconId) {
        this.appName = appName;
        this.iconId = iconId;
    }

    public String getAppName() {
        return appName;
    }

    public int getIconId() {
        return iconId;
    }
}

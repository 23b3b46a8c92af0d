package com.android.isnail.base.identity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.isnail.base.app.AppInfo;

/**
 * The ids a request names: the SDK's app id and the device's ids. A device id that cannot be read
 * is null.
 */
public class AppIdProvider {
    private final Context context;

    public AppIdProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getAppId() {
        return AppInfo.getAppId(context);
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getDeviceId() {
        try {
            return telephony().getDeviceId();
        } catch (Throwable e) {
            return null;
        }
    }

    public String getSubscriberId() {
        try {
            return telephony().getSubscriberId();
        } catch (Throwable e) {
            return null;
        }
    }

    public String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Throwable e) {
            return null;
        }
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

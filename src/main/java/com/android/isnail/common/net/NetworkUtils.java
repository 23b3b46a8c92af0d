package com.android.isnail.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 100;
    public static final int TYPE_MOBILE = 101;
    public static final int TYPE_MOBILE_FAST = 103;

    /**
     * TYPE_WIFI, TYPE_MOBILE_FAST for LTE or NR, TYPE_MOBILE for other mobile networks, and
     * TYPE_NONE without a connection.
     */
    public static int getNetworkType(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        int subtype = info.getSubtype();
        return subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_NR
                ? TYPE_MOBILE_FAST : TYPE_MOBILE;
    }

    public static boolean isNetworkAvailable(Context ctx) {
        return getNetworkType(ctx) != TYPE_NONE;
    }
}

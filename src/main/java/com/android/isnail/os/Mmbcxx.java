package com.android.isnail.os;

import android.content.Context;
import android.content.Intent;

import com.android.isnail.os.offers.core.launch.OfferLauncher;

/**
 * Offers wall entry: nnewww keeps the user id, nnffww opens the offers wall screen.
 */
public class Mmbcxx {
    private static Mmbcxx sInstance = null;
    private final Context context;

    private Mmbcxx(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Mmbcxx getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Mmbcxx(context);
        }
        return sInstance;
    }

    public void nnewww(String userId) {
        UserIdManager.getInstance(context).setUserId(userId);
    }

    public void nnffww() {
        Intent intent = OfferLauncher.createIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}

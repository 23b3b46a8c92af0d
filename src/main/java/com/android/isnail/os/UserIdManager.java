package com.android.isnail.os;

import android.content.Context;

/**
 * Holds the user id that Mmbcxx.nnewww sets and signed requests send.
 */
public class UserIdManager {
    private static UserIdManager sInstance = null;
    private String userId = null;

    public static synchronized UserIdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserIdManager();
        }
        return sInstance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

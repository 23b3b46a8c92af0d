package com.android.isnail.os;

import android.content.Context;

public class NoticeActions {

    /**
     * The broadcast action a click on an order notification sends.
     */
    public static String getClickAction(Context ctx) {
        return ctx.getPackageName() + ".isnail.NOTICE_CLICK";
    }
}

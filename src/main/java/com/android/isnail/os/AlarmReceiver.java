package com.android.isnail.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.isnail.os.offers.core.points.AlarmScheduler;

/**
 * Receives the offer alarm that AlarmScheduler sets.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.cancelIfExpired(context);
    }
}

/*
 * Runnable that AlarmScheduler.startLoop runs on a new thread to call startRepeating with the
 * stored context.
 */
package com.android.isnail.os.offers.core.points;

import android.content.Context;

final class AlarmStarter implements Runnable {
    final Context context;

    AlarmStarter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        try {
            AlarmScheduler.startRepeating(this.context);
        } catch (Throwable th) {
        }
    }
}

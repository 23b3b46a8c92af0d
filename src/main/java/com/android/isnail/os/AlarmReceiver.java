package com.android.isnail.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.isnail.common.thread.ThreadPool;
import com.android.isnail.os.offers.core.points.AlarmScheduler;
import com.android.isnail.ui.trial.TrialManager;

/**
 * Receives the offer alarm that AlarmScheduler sets, and runs the trial check on a worker
 * thread.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.cancelIfExpired(context);
        final Context appContext = context.getApplicationContext();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                new TrialManager(appContext).checkTrial();
            }
        });
    }
}

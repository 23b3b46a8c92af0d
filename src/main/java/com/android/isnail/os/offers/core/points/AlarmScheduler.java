/*
 * Runs one repeating RTC alarm that delivers broadcasts to AlarmReceiver. startLoop hands work to
 * an AlarmStarter thread, which calls startRepeating: that records the current time in OfferPrefs
 * and schedules a one-minute repeat. cancelIfExpired stops the alarm once OfferPrefs reports more
 * than 15 minutes since that time. Every method builds its PendingIntent through
 * buildPendingIntent, so scheduling and cancelling refer to the same alarm.
 */
package com.android.isnail.os.offers.core.points;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.android.isnail.os.AlarmReceiver;

public class AlarmScheduler {
    public static void startLoop(Context ctx) {
        try {
            new Thread(new AlarmStarter(ctx)).start();
        } catch (Throwable th) {
        }
    }

    /**
     * An interval of zero or less does nothing. Example: an interval of 60000 fires first about 60
     * s from now and then roughly every 60 s. The inexact alarm lets the system batch deliveries,
     * and an RTC alarm does not wake the device.
     */
    public static void scheduleRepeating(Context ctx, long interval) {
        if (interval > 0) {
            try {
                AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                PendingIntent pi = buildPendingIntent(ctx);
                if (pi != null) {
                    am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, pi);
                }
            } catch (Throwable th) {
            }
        }
    }

    public static void cancelAlarm(Context ctx) {
        try {
            // Resetting the stored time to 0 makes a later isExpired call return true, because the
            // current time minus 0 exceeds 15 minutes.
            OfferPrefs.reset(ctx);
            AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = buildPendingIntent(ctx);
            if (pi != null) {
                am.cancel(pi);
            }
        } catch (Throwable th) {
        }
    }

    public static void cancelIfExpired(Context ctx) {
        try {
            if (OfferPrefs.isExpired(ctx)) {
                cancelAlarm(ctx);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Always uses the same request code and receiver class. The PendingIntent therefore matches
     * across calls, which is what lets cancel() remove an alarm set earlier. Returns null if
     * creation throws.
     */
    private static PendingIntent buildPendingIntent(Context ctx) {
        PendingIntent pi = null;
        try {
            Context app = ctx.getApplicationContext();
            pi = PendingIntent.getBroadcast(app, 115029712, new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Throwable th) {
        }
        return pi;
    }

    /**
     * Stores the time first, so the 15-minute expiry window counts from this start. The first
     * broadcast comes about one minute later.
     */
    static void startRepeating(Context ctx) {
        try {
            OfferPrefs.markNow(ctx);
            AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = buildPendingIntent(ctx);
            if (pi != null) {
                am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS, pi);
            }
        } catch (Throwable th) {
        }
    }
}

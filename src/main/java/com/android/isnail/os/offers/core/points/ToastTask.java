package com.android.isnail.os.offers.core.points;

import android.content.Context;

import com.android.isnail.message.ToastMessage;

/**
 * Runnable that shows a centered ToastMessage with the given text, duration and vertical offset.
 * OfferNotifier posts it through ThreadPool. It does nothing when the context or message is null
 * and swallows errors.
 */
public class ToastTask implements Runnable {
    private Context context;
    private int duration;
    private String message;
    private int yOffset;

    public ToastTask(Context ctx, String msg, int duration, int yOffset) {
        this.context = ctx;
        this.message = msg;
        this.duration = duration;
        this.yOffset = yOffset;
    }

    @Override
    public void run() {
        try {
            if (this.context != null && this.message != null) {
                ToastMessage toast = new ToastMessage(this.context);
                toast.showCentered(this.message, this.duration, this.yOffset);
            }
        } catch (Throwable th) {
        }
    }
}

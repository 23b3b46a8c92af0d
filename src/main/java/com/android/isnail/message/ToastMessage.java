package com.android.isnail.message;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.android.isnail.common.thread.ThreadPool;

/**
 * Shows a toast on the main thread, whatever thread asks for it.
 */
public class ToastMessage {
    private final Context context;

    public ToastMessage(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showMessage(String message, int duration) {
        show(message, duration, false, 0);
    }

    /**
     * Centred horizontally, the given margin above the bottom of the screen.
     */
    public void showCentered(String message, int duration, int bottomMargin) {
        show(message, duration, true, bottomMargin);
    }

    private void show(final String message, final int duration, final boolean centered, final int bottomMargin) {
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, message, duration);
                if (centered) {
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, bottomMargin);
                }
                toast.show();
            }
        });
    }
}

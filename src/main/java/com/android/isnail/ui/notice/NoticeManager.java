package com.android.isnail.ui.notice;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.android.isnail.c.overlay.OverlayView;
import com.android.isnail.common.thread.ThreadPool;

/**
 * Shows each added notice in an overlay window above other apps, fading out.
 */
public class NoticeManager {
    private static NoticeManager instance;
    private final Context context;

    private NoticeManager(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized NoticeManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new NoticeManager(ctx);
        }
        return instance;
    }

    public void addNotice(final Notice notice) {
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TextView text = new TextView(context);
                text.setText(notice.getMessage());
                text.setTextColor(Color.WHITE);
                text.setBackgroundColor(Color.DKGRAY);
                AlphaAnimation fade = new AlphaAnimation(1f, 0f);
                fade.setDuration(3500);
                new OverlayView(context, text, Gravity.TOP | Gravity.CENTER_HORIZONTAL).startAnimation(fade);
            }
        });
    }
}

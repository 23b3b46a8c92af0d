package com.android.isnail.c.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;

import com.android.isnail.common.device.PermissionUtils;

/**
 * Shows a view in its own window above other apps, and removes that window when an animation on
 * the view ends.
 */
public class OverlayView implements AnimationListener {
    private LinearLayout container;
    private View view;
    private WindowManager windowManager;
    private LayoutParams layoutParams;

    public OverlayView(Context context, View view, int popupPosition) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new LayoutParams();
        // The window never takes focus and lets touches outside it reach the windows below.
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = popupPosition;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.format = PixelFormat.TRANSPARENT;
        try {
            // Without alert-window permission the toast window type is used; if the check throws,
            // the type keeps its default.
            if (PermissionUtils.hasAlertPermission(context)) {
                layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                layoutParams.type = LayoutParams.TYPE_TOAST;
            }
        } catch (Throwable e) {
        }
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        // The view is wrapped in a container, and the container is what gets added to and removed
        // from the window manager.
        container = new LinearLayout(context);
        this.view = view;
        container.addView(this.view);
    }

    /**
     * The window is added before the animation starts and removed in onAnimationEnd, so one call
     * shows, animates and hides. A null animation shows nothing.
     */
    public void startAnimation(Animation animation) {
        if (animation != null) {
            try {
                show();
                animation.setAnimationListener(this);
                view.startAnimation(animation);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns false instead of throwing when adding fails, for example when the container is
     * already attached.
     */
    public boolean show() {
        boolean show = false;
        try {
            windowManager.addView(container, layoutParams);
            show = true;
        } catch (Throwable e) {
        }
        return show;
    }

    /**
     * Returns false instead of throwing, for example when the container is not attached.
     */
    public boolean hide() {
        boolean hide = false;
        try {
            windowManager.removeView(container);
            hide = true;
        } catch (Throwable e) {
        }
        return hide;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            hide();
        } catch (Throwable e) {
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

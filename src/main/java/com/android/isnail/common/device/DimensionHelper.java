package com.android.isnail.common.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and its density.
 */
public class DimensionHelper {
    private final DisplayMetrics metrics;

    private DimensionHelper(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static DimensionHelper getInstance(Context context) {
        return new DimensionHelper(context);
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }

    public float getDensity() {
        return metrics.density;
    }
}

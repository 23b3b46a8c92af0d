package com.android.isnail.os;

/**
 * Told the new points balance after each change.
 */
public interface PointsChangeListener {
    void onPointsChanged(int balance);
}

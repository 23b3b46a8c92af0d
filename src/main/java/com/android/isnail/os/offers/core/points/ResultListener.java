package com.android.isnail.os.offers.core.points;

/**
 * Receives a current and total point pair; PointJsBridge implements it, and CallbackTask calls it.
 */
public interface ResultListener {
    void onResult(int currentPoint, int totalPoint);
}

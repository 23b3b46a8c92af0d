package com.android.isnail.os.offers.core.points;

import com.android.isnail.os.PointsChangeListener;

/**
 * Hands the balance to one listener; CallbackDispatcher posts it to the main thread.
 */
final class PointsNotifyTask implements Runnable {
    private final PointsChangeListener listener;
    private final int balance;

    PointsNotifyTask(PointsChangeListener listener, int balance) {
        this.listener = listener;
        this.balance = balance;
    }

    @Override
    public void run() {
        listener.onPointsChanged(balance);
    }
}

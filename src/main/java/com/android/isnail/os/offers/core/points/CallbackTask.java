package com.android.isnail.os.offers.core.points;

/**
 * Runnable that delivers a stored current and total point pair to a ResultListener when run. It
 * does nothing for a null listener and swallows any exception.
 */
public class CallbackTask implements Runnable {
    private ResultListener callback;
    private int currentPoint;
    private int totalPoint;

    public CallbackTask(ResultListener listener, int currentPoint, int totalPoint) {
        this.callback = listener;
        this.currentPoint = currentPoint;
        this.totalPoint = totalPoint;
    }

    @Override
    public void run() {
        try {
            if (this.callback != null) {
                this.callback.onResult(this.currentPoint, this.totalPoint);
            }
        } catch (Throwable th) {
        }
    }
}

package com.android.isnail.os.offers.core.points;

public class CallbackTask implements Runnable {
    private ResultListener callback;
    private int arg1;
    private int arg2;

    public CallbackTask(ResultListener listener, int a, int b) {
        this.callback = listener;
        this.arg1 = a;
        this.arg2 = b;
    }

    @Override
    public void run() {
        try {
            if (this.callback != null) {
                this.callback.onResult(this.arg1, this.arg2);
            }
        } catch (Throwable th) {
        }
    }
}

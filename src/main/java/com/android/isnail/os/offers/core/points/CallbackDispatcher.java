package com.android.isnail.os.offers.core.points;

import android.content.Context;

import com.android.isnail.c.listeners.ListenerHolder;
import com.android.isnail.common.thread.ThreadPool;
import com.android.isnail.os.PointsChangeListener;

import java.util.List;

/**
 * Singleton that keeps PointsChangeListener registrations through ListenerHolder and fans out
 * balance changes. PointBalance calls notifyCallbacks after each successful write. It first pushes
 * the new balance to the web callbacks in JsBridge, then to each registered listener.
 */
public class CallbackDispatcher extends ListenerHolder {
    private static CallbackDispatcher instance;
    private Context appContext;

    /**
     * Keeps only the application context. A context with no application context fails at
     * construction.
     */
    public CallbackDispatcher(Context ctx) {
        this.appContext = ctx.getApplicationContext();
        if (this.appContext == null) {
            throw new NullPointerException("Context is null");
        }
    }

    /**
     * The first caller's context fixes the instance, and contexts passed later are ignored.
     */
    public static synchronized CallbackDispatcher getInstance(Context ctx) {
        if (instance == null) {
            instance = new CallbackDispatcher(ctx);
        }
        return instance;
    }

    /**
     * Each read of the balance decrypts it from storage, and the balance is read again for the
     * listeners. Each listener is wrapped in its own try, so one that throws does not stop the
     * rest. The JsBridge step failing also does not prevent listener delivery.
     */
    void notifyCallbacks() {
        int balance;
        try {
            balance = PointBalance.getInstance(this.appContext).getCount();
            JsBridge.getInstance().onPointsChanged(balance);
        } catch (Throwable th) {
        }
        try {
            List listeners = getListeners();
            if (listeners != null && listeners.size() > 0) {
                balance = PointBalance.getInstance(this.appContext).getCount();
                for (int i = 0; i < listeners.size(); i++) {
                    try {
                        PointsChangeListener listener = (PointsChangeListener) listeners.get(i);
                        if (listener != null) {
                            // Call directly on the handler's thread, otherwise post the call there
                            if (ThreadPool.isMainThread()) {
                                listener.onPointsChanged(balance);
                            } else {
                                ThreadPool.getInstance().post(new PointsNotifyTask(listener, balance));
                            }
                        }
                    } catch (Throwable th2) {
                    }
                }
            }
        } catch (Throwable th3) {
        }
    }
}

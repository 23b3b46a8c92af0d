package com.android.isnail.os.offers.core.points;

import com.android.isnail.webbridge.Callback;
import com.android.isnail.ads.webbridge.client.registry.ViewRegistry;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Singleton that forwards a current and total point pair to JavaScript in registered web views.
 * Each registered entry pairs a view id with a function name. onResult builds one javascript: call
 * per valid entry and runs it through ViewRegistry. Its methods are synchronized on the instance,
 * so registration and delivery never overlap.
 */
public class PointJsBridge implements ResultListener {
    private static PointJsBridge instance;
    private HashSet callbacks = new HashSet();

    public static synchronized PointJsBridge getInstance() {
        if (instance == null) {
            instance = new PointJsBridge();
        }
        return instance;
    }

    @Override
    public synchronized void onResult(int currentPoint, int totalPoint) {
        try {
            if (this.callbacks != null && this.callbacks.size() > 0) {
                Iterator iter = this.callbacks.iterator();
                if (iter != null) {
                    StringBuilder sb = new StringBuilder();
                    while (iter.hasNext()) {
                        try {
                            if (sb.length() > 0) {
                                sb.delete(0, sb.length());
                            }
                            Callback cb = (Callback) iter.next();
                            if (cb.isValid()) {
                                sb.append("javascript:");
                                sb.append(cb.getFunctionName()).append('(').append(currentPoint).append(",").append(totalPoint).append(");");
                                ViewRegistry.getInstance().runScript(cb.getViewId(), sb.toString());
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        } catch (Throwable th2) {
        }
    }

    /**
     * Null ids are ignored, and callbacks that are not valid are not stored. This class has no
     * method to remove entries.
     */
    public synchronized void register(String viewId, String callbackName) {
        if (callbackName != null && viewId != null) {
            try {
                Callback cb = new Callback(viewId, callbackName);
                if (cb.isValid()) {
                    this.callbacks.add(cb);
                }
            } catch (Throwable th) {
            }
        }
    }
}

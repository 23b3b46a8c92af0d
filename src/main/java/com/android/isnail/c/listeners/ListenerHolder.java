package com.android.isnail.c.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有观察者监听器的父类
 */
public abstract class ListenerHolder {

    private List listeners;

    /**
     * The list is created lazily on first use; the method is synchronized so concurrent first
     * calls end up sharing one list.
     */
    protected synchronized List getListeners() {
        if (listeners == null)
            listeners = new ArrayList();
        return listeners;
    }


    /**
     * 新增监听器
     *
     * @param listener
     *            监听器
     */
    public synchronized void registerListener(Object listener) {
        if (listener != null) {
            try {
                List array = getListeners();
                // A listener already present is not added again, and any error is swallowed
                // silently.
                if (!array.contains(listener))
                    array.add(listener);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 删除监听器
     *
     * @param listener
     *            监听器
     */
    public synchronized void removeListener(Object listener) {
        if (listener != null)
            try {
                getListeners().remove(listener);
            } catch (Throwable e) {
            }
    }
}

package com.android.isnail.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute runs a task on a worker thread, post on the main thread.
 */
public class ThreadPool {
    private static ThreadPool sInstance = null;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ThreadPool getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadPool();
        }
        return sInstance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void execute(Runnable task) {
        workers.execute(task);
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }
}

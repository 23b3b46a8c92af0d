package com.android.isnail.base.task;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks on the shared thread pool, so long tasks do not wait for each other.
 */
public class AsyncTaskRunner {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}

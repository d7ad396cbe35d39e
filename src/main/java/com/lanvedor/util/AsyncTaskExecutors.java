package com.lanvedor.util;

import android.os.AsyncTask;

/**
 * The app's AsyncTask executors.
 */
public class AsyncTaskExecutors {
    /** Runs each task on AsyncTask's thread pool. */
    public static final AsyncTaskExecutor DEFAULT = new AsyncTaskExecutor() {
        @Override
        public <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    };
}

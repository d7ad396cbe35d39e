package com.lanvedor.util;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks.
 */
public interface AsyncTaskExecutor {
    <P> void execute(AsyncTask<P, ?, ?> task, P... params);
}

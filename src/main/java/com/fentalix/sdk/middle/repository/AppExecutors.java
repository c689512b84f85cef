/*
 * Bundles three executors that are built once and shared. The first runs disk tasks one at a time
 * in the order they were submitted. A fixed pool handles network work, and a Handler on the main
 * looper runs tasks on the UI thread.
 */
package com.fentalix.sdk.middle.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;


    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    /**
     * threaCount must be at least one, because newFixedThreadPool throws IllegalArgumentException
     * for zero or a negative count.
     */
    public AppExecutors(int threaCount) {
        this(Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(threaCount),
                new MainThreadExecutor());
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post only queues the command, so it runs later even when execute is called on the
            // main thread.
            mainThreadHandler.post(command);
        }

    }

}

package com.dx.wmx.tool.common;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Runs work on the main thread, now or after a delay.
 */
public class AsyncTasks {

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMain(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    public static void runDelayed(long delayMillis, Runnable runnable) {
        ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }
}

/*
 * Lazily started, process-wide background-priority HandlerThread with a Handler on its looper, so
 * work posted through getHandler runs one item at a time off the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public final class BackgroundThread extends HandlerThread {

    private static BackgroundThread instance;
    private static Handler handler;

    private BackgroundThread() {
        super("va.android.bg", Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Not synchronized itself; both callers hold the class lock, which keeps the thread from being
     * created twice. start must come before getLooper, which waits until the looper exists.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static BackgroundThread getInstance() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return instance;
        }
    }

    public static Handler getHandler() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return handler;
        }
    }
}

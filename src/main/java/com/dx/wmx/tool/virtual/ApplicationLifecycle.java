package com.dx.wmx.tool.virtual;

/**
 * An application-wide lifecycle observer; ApplicationLifecycle_LifecycleAdapter calls it.
 */
public interface ApplicationLifecycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}

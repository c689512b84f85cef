package app.core;

/**
 * Listener with three hooks for resume, pause and destroy of a host lifecycle.
 */
public interface LifecycleCallbacks {
    void onResume();

    void onPause();

    void onDestroy();
}

package app.core;

/**
 * Listener for a load: start, progress, total length, completion, cancellation, errors with code
 * and cause, and retries with a code and count.
 */
public interface LoadListener {
    void onStart();

    void onProgress(int p, int len);

    void onError(int code, String msg, Throwable e);

    void onLength(long len);

    void onComplete();

    void onCancel();

    void onRetry(int code, int retry);
}

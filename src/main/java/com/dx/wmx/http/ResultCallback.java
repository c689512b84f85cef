package com.dx.wmx.http;

/**
 * Answer of one API call, on the main thread: the parsed data, or the error code and message
 * (404 when the server does not know the stored token).
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}

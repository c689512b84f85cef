package com.dx.wmx.down;

/**
 * Hears one download on the main thread.
 */
public interface DownloadListener2 {

    /** progress from 0 to 1 of fileSize bytes. */
    void onProgress(float progress, long fileSize);

    /** state is the HTTP status, or one of DownloadManager's FAILED_* codes. */
    void onFailure(int state, String message);

    void onSuccess(String filePath);
}

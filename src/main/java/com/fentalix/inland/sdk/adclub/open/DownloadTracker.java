/*
 * Eager singleton that forwards download events to AdReporter.reportDownload, passing false with
 * the file name for a finished download and true with a null file name for an install.
 */
package com.fentalix.inland.sdk.adclub.open;

import com.fentalix.inland.sdk.iad.open.AdReporter;

/**
 * Reports the downloads and installs that ads start.
 */
public class DownloadTracker {
    private static final DownloadTracker instance = new DownloadTracker();

    public static DownloadTracker getInstance() {
        return instance;
    }

    public void reportDownloadFinished(String appName, String fileName) {
        AdReporter.getInstance().reportDownload(appName, fileName, false);
    }

    public void reportInstalled(String appName) {
        AdReporter.getInstance().reportDownload(appName, null, true);
    }
}

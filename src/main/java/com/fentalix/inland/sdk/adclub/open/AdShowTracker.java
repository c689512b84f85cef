/*
 * Eagerly created singleton that writes one info log line per loaded full-screen ad, naming the
 * activity by its simple class name.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import sdk.log.hm.open.LogSDK;

/**
 * Logs which activity each loaded full-screen ad belongs to.
 */
public class AdShowTracker {
    private static final AdShowTracker instance = new AdShowTracker();

    public static AdShowTracker getInstance() {
        return instance;
    }

    public void track(Activity activity, TTFullScreenVideoAd ad) {
        // activity must not be null, since its class is read for the log line.
        LogSDK.i("FullScreenVideo-loaded for " + activity.getClass().getSimpleName());
    }
}

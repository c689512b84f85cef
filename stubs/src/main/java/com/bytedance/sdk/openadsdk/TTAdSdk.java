/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): the SDK's entry point. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Throws without an app id.
     */
    public static void init(Context context, TTAdConfig config) {
        if (TextUtils.isEmpty(config.appId)) {
            throw new IllegalArgumentException("TTAdSdk: app id is empty");
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

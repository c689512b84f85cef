/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): SDK initialisation. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private volatile boolean initialized;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Needs an app id; with none the SDK stays uninitialised.
     */
    public boolean initWith(Context context, String appId) {
        initialized = !TextUtils.isEmpty(appId);
        return initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }
}

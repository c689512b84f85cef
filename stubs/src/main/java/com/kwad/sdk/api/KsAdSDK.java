/* Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api, not served): the SDK's entry point. */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * Takes the app's id; false, and no SDK, without one.
     */
    public static boolean init(Context context, SdkConfig config) {
        return !TextUtils.isEmpty(config.appId);
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

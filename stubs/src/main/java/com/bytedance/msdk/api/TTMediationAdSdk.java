/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): initialisation. */
package com.bytedance.msdk.api;

import android.content.Context;
import android.text.TextUtils;

public class TTMediationAdSdk {
    /**
     * Throws without an app id.
     */
    public static void initialize(Context context, TTAdConfig config) {
        if (TextUtils.isEmpty(config.appId)) {
            throw new IllegalArgumentException("TTMediationAdSdk: app id is empty");
        }
    }
}

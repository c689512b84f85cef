/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): initialisation. */
package com.win.opensdk;

import android.content.Context;
import android.text.TextUtils;

public class PBInitialize {
    private static volatile boolean initialized;

    /**
     * Throws without an app id.
     */
    public static void init(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("PBInitialize: app id is empty");
        }
        initialized = true;
    }

    static boolean fills(String pid) {
        return initialized && standin.ad.AdPlaceholder.fills(pid);
    }

    static final int COLOR = android.graphics.Color.rgb(230, 120, 20);
}

/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp, not served): its entry point; init with an app id, partner and secure key. */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.text.TextUtils;

public final class DPSdk {
    private static volatile DPSdkConfig config;
    private static final IDPWidgetFactory FACTORY = new NewsWidgetFactory();

    private DPSdk() {
    }

    /**
     * Succeeds when the config carries an app id, partner and secure key; its listener hears the
     * result.
     */
    public static void init(Context context, DPSdkConfig sdkConfig) {
        boolean ok = sdkConfig != null && !TextUtils.isEmpty(sdkConfig.getAppId())
                && !TextUtils.isEmpty(sdkConfig.getPartner()) && !TextUtils.isEmpty(sdkConfig.getSecureKey());
        config = ok ? sdkConfig : null;
        if (sdkConfig != null && sdkConfig.getInitListener() != null) {
            sdkConfig.getInitListener().onInitComplete(ok);
        }
    }

    public static boolean isInited() {
        return config != null;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    private static final class NewsWidgetFactory implements IDPWidgetFactory {
        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return () -> isInited() ? new NewsTabsFragment() : null;
        }
    }
}

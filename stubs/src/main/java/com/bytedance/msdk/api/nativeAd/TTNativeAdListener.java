/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): native ad events. */
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}

/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): splash events. */
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();
}

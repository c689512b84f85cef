/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): a splash loaded first and shown later as a placeholder with a skip button and a countdown; an ad unit id of digits fills. */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import standin.ad.AdPlaceholder;

/**
 * This stub ignores the activity, the AdSlot and the timeout, never calls onAdLoadTimeout, and
 * reports a failed load as code 40001.
 */
public class TTSplashAd {
    private final String adUnitId;
    private TTSplashAdListener listener;
    private boolean loaded;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, final TTSplashAdLoadCallback callback, int timeout) {
        AdPlaceholder.post(() -> {
            if (!AdPlaceholder.fills(adUnitId)) {
                callback.onSplashAdLoadFail(new AdError(40001, "no ad"));
                return;
            }
            loaded = true;
            callback.onSplashAdLoadSuccess();
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) return;
        loaded = false;
        AdPlaceholder.showSplash(container, Color.rgb(130, 60, 200), new AdPlaceholder.SplashEvents() {
            @Override
            public void onTick(long millisLeft) {
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onDismiss(boolean skipped) {
                if (listener == null) return;
                if (skipped) {
                    listener.onAdSkip();
                } else {
                    listener.onAdDismiss();
                }
            }
        });
        if (listener != null) listener.onAdShow();
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}

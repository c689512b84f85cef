/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): a splash fetched first and shown later as a placeholder with a skip button and a countdown. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import standin.ad.AdPlaceholder;
import standin.ad.GdtFill;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private boolean fetched;

    /**
     * fetchDelay is ignored here, though the SDK uses it as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdPlaceholder.post(() -> {
            if (!GdtFill.fills(posId)) {
                listener.onNoAD(GdtFill.noAd());
                return;
            }
            fetched = true;
            // The expiry is fixed at 30 minutes from now.
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        });
    }

    public void showAd(ViewGroup container) {
        if (!fetched || container == null) return;
        fetched = false;
        AdPlaceholder.showSplash(container, GdtFill.COLOR, new AdPlaceholder.SplashEvents() {
            @Override
            public void onTick(long millisLeft) {
                listener.onADTick(millisLeft);
            }

            @Override
            public void onClick() {
                listener.onADClicked();
            }

            @Override
            public void onDismiss(boolean skipped) {
                listener.onADDismissed();
            }
        });
        listener.onADPresent();
        listener.onADExposure();
    }
}

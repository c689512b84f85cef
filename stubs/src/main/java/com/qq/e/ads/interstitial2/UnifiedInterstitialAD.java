/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): an interstitial (popup or full screen) shown as a placeholder over the activity. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import standin.ad.GdtFill;

import standin.ad.AdPlaceholder;

public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This setting is ignored here.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (!GdtFill.fills(posId)) {
                listener.onNoAD(GdtFill.noAd());
                return;
            }
            listener.onADReceive();
            if (listener != null) listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * No earlier successful load is checked before showing, unlike the SDK, which shows only a
     * loaded ad.
     */
    public void show(Activity activity) {
        if (listener == null) return;
        shown = AdPlaceholder.showFullScreen(activity, GdtFill.COLOR, () -> {
            if (listener != null) listener.onADClicked();
        }, () -> {
            shown = null;
            if (listener != null) listener.onADClosed();
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /**
     * Closes the ad if it is showing.
     */
    public void close() {
        if (shown != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            shown = null;
            if (listener != null) listener.onADClosed();
        }
    }

    public void destroy() {
        listener = null;
    }
}

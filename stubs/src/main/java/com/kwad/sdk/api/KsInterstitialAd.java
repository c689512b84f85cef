/* Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api, not served): an interstitial shown as a placeholder over the activity. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;

import standin.ad.AdPlaceholder;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // Closing the placeholder reports the video as played to the end even when it is closed
        // early, and onSkippedAd is never called here.
        AdPlaceholder.showFullScreen(activity, Color.rgb(240, 200, 30), () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener == null) return;
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        if (listener == null) return;
        listener.onAdShow();
        listener.onVideoPlayStart();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();
    }
}

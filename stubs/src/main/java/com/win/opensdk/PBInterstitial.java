/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): an interstitial shown as a placeholder over the activity it was created with. */
package com.win.opensdk;

import android.app.Activity;
import android.content.Context;

import standin.ad.AdPlaceholder;

public class PBInterstitial extends PBAd<PBInterstitialListener> {
    public PBInterstitial(Context context, String pid) {
        super(context, pid);
    }

    public void setInterstitialListener(PBInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!ready || listener == null || !(context instanceof Activity)) return;
        ready = false;
        AdPlaceholder.showFullScreen((Activity) context, PBInitialize.COLOR, () -> {
            if (listener != null) listener.onClicked();
        }, () -> {
            if (listener != null) listener.onInterstitialDismissed();
        });
        listener.onInterstitialDisplayed();
    }
}

/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): an interstitial shown as a placeholder over the activity it was created with. */
package com.win.opensdk;

import android.app.Activity;
import android.content.Context;

import standin.ad.AdPlaceholder;

public class PBInterstitial {
    private final Context context;
    private final String pid;
    private PBInterstitialListener listener;
    private boolean ready;

    public PBInterstitial(Context context, String pid) {
        this.context = context;
        this.pid = pid;
    }

    public void setInterstitialListener(PBInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (!PBInitialize.fills(pid)) {
                listener.onFail(PBError.NO_FILL);
                return;
            }
            ready = true;
            listener.onLoaded();
        });
    }

    public boolean isReady() {
        return ready;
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

    public void destroy() {
        listener = null;
        ready = false;
    }
}

/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): a splash loaded first and shown later as a placeholder with a skip button and a countdown. */
package com.win.opensdk;

import android.content.Context;
import android.view.ViewGroup;

import standin.ad.AdPlaceholder;

public class PBSplash extends PBAd<PBSplashListener> {
    public PBSplash(Context context, String pid) {
        super(context, pid);
    }

    public void setSplashListener(PBSplashListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        if (!ready || listener == null) return;
        ready = false;
        AdPlaceholder.showSplash(container, PBInitialize.COLOR, new AdPlaceholder.SplashEvents() {
            @Override
            public void onTick(long millisLeft) {
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onClicked();
            }

            @Override
            public void onDismiss(boolean skipped) {
                if (listener == null) return;
                if (skipped) {
                    listener.onSkip();
                } else {
                    listener.onTimeOver();
                }
            }
        });
        listener.onDisplayed();
    }
}

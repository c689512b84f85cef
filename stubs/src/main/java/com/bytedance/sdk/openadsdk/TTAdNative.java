/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): loads ads; a code id of digits fills. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ad.AdPlaceholder;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            if (!AdPlaceholder.fills(adSlot.getCodeId())) {
                listener.onError(20001, "no ad");
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            // Cached follows load at once here, unlike Pangle, which reports it after the video
            // downloads.
            listener.onFullScreenVideoCached();
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}

/*
 * Holds one PBInterstitial at a time and forwards its listener events to an
 * IAdClubListener.IntervalAdListener. Each load replaces any earlier ad, and isReady asks the SDK
 * object whether it can play. show plays only a ready ad and returns whether it did, while release
 * destroys the ad and forgets it.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.win.opensdk.PBError;
import com.win.opensdk.PBInterstitial;
import com.win.opensdk.PBInterstitialListener;

/**
 * Win interstitial, ready from load until shown. FullScreenVideoAdLoader shows the same kind of ad.
 */
public class IntervalAdLoader {
    /**
     * Null before the first load and after release; each load sets it again.
     */
    public PBInterstitial interstitial;

    public IntervalAdLoader(Activity activity) {
    }

    public void load(Activity activity, String adId, final IAdClubListener.IntervalAdListener adListener) {
        // Destroys the previous interstitial first, so a second load on the same loader does not
        // leave the old one alive next to the new one.
        release();
        interstitial = new PBInterstitial(activity, adId);
        interstitial.setInterstitialListener(new PBInterstitialListener() {
            @Override
            public void onLoaded() {
                // The SDK gives a single loaded event, so onLoaded and then onReady are both sent
                // from it.
                if (adListener != null) {
                    adListener.onLoaded();
                    adListener.onReady();
                }
            }

            @Override
            public void onFail(PBError error) {
                if (adListener != null) adListener.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onClicked() {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onInterstitialDisplayed() {
                if (adListener != null) adListener.onAdShow();
            }

            @Override
            public void onInterstitialDismissed() {
                if (adListener != null) adListener.onAdDismiss();
            }
        });
        interstitial.load();
    }

    public boolean isReady() {
        // False before any load, after release, and while the SDK has not finished loading.
        return interstitial != null && interstitial.isReady();
    }

    public boolean show(Activity activity) {
        // Returns false rather than calling show on a missing or unready interstitial.
        if (!isReady()) {
            return false;
        }
        interstitial.show();
        return true;
    }

    public void release() {
        if (interstitial != null) {
            interstitial.destroy();
            // Cleared so isReady and show treat the loader as empty until the next load.
            interstitial = null;
        }
    }
}

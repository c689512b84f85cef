/*
 * Loads a PBSplash and hands it back through onSplashAdLoad together with the value 5. The caller
 * later shows it into a container through show, and the other splash events are forwarded to the
 * IAdClubListener.SplashAdListener. release destroys the current splash, and each load does so
 * first.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.view.ViewGroup;

import com.win.opensdk.PBError;
import com.win.opensdk.PBSplash;
import com.win.opensdk.PBSplashListener;

/**
 * Win splash: loaded first, shown later with show(). A new load replaces the previous splash.
 */
public class SplashAdLoader {
    public PBSplash splash;

    public void load(Activity activity, String adId, final IAdClubListener.SplashAdListener adListener) {
        release();
        // Captured in a final local so the callback hands back the splash it belongs to, not one
        // from a later load.
        final PBSplash current = new PBSplash(activity, adId);
        splash = current;
        current.setSplashListener(new PBSplashListener() {
            @Override
            public void onLoaded() {
                // The listener receives the splash object itself, which show later uses through
                // the splash field.
                if (adListener != null) adListener.onSplashAdLoad(5, current);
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
            public void onDisplayed() {
                if (adListener != null) adListener.onAdShow();
            }

            @Override
            public void onSkip() {
                if (adListener != null) adListener.onAdSkip();
            }

            @Override
            public void onTimeOver() {
                if (adListener != null) adListener.onAdTimeOver();
            }
        });
        current.load();
    }

    /**
     * False without a container or a loaded splash.
     */
    public boolean show(ViewGroup container, Object ad) {
        // Only the container and the splash from the last load count, and that splash must report
        // itself ready.
        if (container == null || splash == null || !splash.isReady()) {
            return false;
        }
        splash.show(container);
        return true;
    }

    public void release() {
        if (splash != null) {
            splash.destroy();
            // Cleared so show returns false until the next load.
            splash = null;
        }
    }
}

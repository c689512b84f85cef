/*
 * Fetches a GDT SplashAD without showing it and reports the fetched ad through onSplashAdLoad with
 * the value 1. showSplashAd later shows it into a container. Countdown ticks record the time left
 * and when each tick came, so the dismiss handler can tell a skip from a time over. Each load
 * resets that state and replaces splashAD.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT splash: fetched first, shown later into the container given to showSplashAd. A dismiss with
 * time left on the countdown is a skip, otherwise the ad timed over.
 */
public class SplashAdManager2 {
    public SplashAD splashAD;
    /**
     * Milliseconds left on the countdown at the last tick; 0 until a tick arrives.
     */
    public long millisLeft;
    /**
     * SystemClock.elapsedRealtime at the last tick, used to age millisLeft when the ad is
     * dismissed.
     */
    private long tickAt;
    /**
     * Set by onADLoaded and reset by each load; showSplashAd refuses to show without it.
     */
    private boolean adLoaded;

    public void loadSplashAd(Activity activity, String appId, String adId, int timeout, ViewGroup container,
                             final IAdClubListener.SplashAdListener adListener) {
        // Reset on each load so ticks from an earlier ad cannot make a dismiss of the new one look
        // like a skip.
        millisLeft = 0;
        adLoaded = false;
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                adLoaded = true;
                if (adListener != null) {
                    // splashAD is read when the callback fires, after the assignment further down
                    // has run.
                    adListener.onSplashAdLoad(1, splashAD);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adListener != null) {
                    adListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                tickAt = SystemClock.elapsedRealtime();
            }

            @Override
            public void onADDismissed() {
                if (adListener == null) {
                    return;
                }
                // The time left is estimated as the last tick's value minus the time since that
                // tick: a tick at 3000 ms followed by a dismiss 500 ms later leaves 2500, a skip;
                // with no tick millisLeft is 0 and the result is at most 0, a time over.
                if (millisLeft - (SystemClock.elapsedRealtime() - tickAt) > 0) {
                    adListener.onAdSkip();
                } else {
                    adListener.onAdTimeOver();
                }
            }
        };
        splashAD = new SplashAD(activity, adId, listener, timeout);
        // Only fetches; the ad appears when showSplashAd calls showAd.
        splashAD.fetchAdOnly();
    }

    /**
     * False without a container or a fetched ad.
     */
    public boolean showSplashAd(ViewGroup container, Object ad) {
        // Before onADLoaded, or without a container, it returns false and shows nothing.
        if (container == null || splashAD == null || !adLoaded) {
            return false;
        }
        splashAD.showAd(container);
        return true;
    }
}

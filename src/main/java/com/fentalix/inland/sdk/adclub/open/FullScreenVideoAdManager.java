/*
 * Loads and shows a full-screen interstitial through the SDK's UnifiedInterstitialAD and tracks
 * whether a loaded ad may still be shown. loadFullScreenAd releases any earlier ad, builds a
 * listener that records adLoaded and loadTime on receipt, and starts the full-screen load.
 * showFullScreenAd shows only while isAdReady holds. The listener callbacks, isAdReady and release
 * share adLoaded and loadTime. Error, open, close and release all reset them, so once an ad opens,
 * a new load is needed before the next show.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class FullScreenVideoAdManager {
    /**
     * Forty-five minutes: 45 * 60 * 1000 = 2,700,000 ms.
     */
    public static final long VALID_DURATION_MS = 45 * 60 * 1000;
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Only onADReceive sets this; loadTime holds the wall-clock millis of that receipt, and 0
     * whenever no ad is ready.
     */
    public boolean adLoaded = false;
    public long loadTime = 0;

    public FullScreenVideoAdManager(Activity activity) {
    }

    private void resetState() {
        adLoaded = false;
        loadTime = 0;
    }

    public boolean isAdReady() {
        // Example: loaded at time T, the ad is valid at T + 2,700,000 ms and expired one
        // millisecond later.
        boolean isValid = (System.currentTimeMillis() - loadTime) <= VALID_DURATION_MS;
        return interstitialAd != null && adLoaded && isValid;
    }

    public void loadFullScreenAd(Activity activity, final String appId, final String posId, final IAdClubListener.FullScreenVideoAdListener adListener) {
        // Drops the previous ad and clears the ready state before the new request.
        release();
        UnifiedInterstitialADListener adListener1 = createAdListener(activity, adListener);
        interstitialAd = new UnifiedInterstitialAD(activity, posId, adListener1);
        interstitialAd.setVideoPlayPolicy(1);
        // The full-screen load is paired with showFullScreenAD below; the result comes only
        // through the listener.
        interstitialAd.loadFullScreenAD();
    }

    public boolean showFullScreenAd(Activity activity) {
        // 判断广告是否已经准备展示
        if (!isAdReady()) {
            return false;
        }
        interstitialAd.showFullScreenAD(activity);
        return true;
    }

    private UnifiedInterstitialADListener createAdListener(Activity activity, IAdClubListener.FullScreenVideoAdListener adListener) {
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A null AdError is reported as Integer.MIN_VALUE with "onNoAD".
                int code = Integer.MIN_VALUE;
                String message = "onNoAD";
                if (null != adError) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                notifyError(code, message, adListener);
            }

            @Override
            public void onADReceive() {
                // onLoaded fires before adLoaded is set, so isAdReady is still false inside
                // onLoaded. onReady comes after the state is recorded, so showing from onReady
                // succeeds.
                if (adListener != null)
                    adListener.onLoaded();
                adLoaded = true;
                loadTime = System.currentTimeMillis();//加载成功之后记录本地时间戳
                if (adListener != null) {
                    adListener.onReady();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                if (adListener != null)
                    adListener.onAdClicked();
            }

            @Override
            public void onADClosed() {
                resetState();
                if (adListener != null)
                    adListener.onAdDismiss();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                // Clearing the state on open keeps the same ad from passing isAdReady again.
                resetState();
                if (adListener != null)
                    adListener.onAdShow();
            }
        };
        return listener;
    }

    private void notifyError(int code, String message, IAdClubListener.FullScreenVideoAdListener adListener) {
        // Every error also clears the ready state, so a failed reload hides an older ad too.
        resetState();
        if (adListener != null)
            adListener.onError(code, message);
    }

    public void release() {
        resetState();
        if (interstitialAd != null) {
            // The ad is closed before it is destroyed, and the reference is cleared even when it
            // was already null.
            interstitialAd.close();
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }

}

/*
 * Loads and shows a non-full-screen interstitial through UnifiedInterstitialAD, with the same
 * readiness tracking as the full-screen manager. loadIntervalAd releases the previous ad, builds a
 * listener that sets adLoaded and loadTime when the ad arrives, and calls loadAD. showIntervalAd
 * calls show only while isAdReady is true. adLoaded and loadTime are shared by the callbacks,
 * isAdReady and release. They are cleared on error, open, close and release, so each load supports
 * showing until the ad opens.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class IntervalAdManager {
    /**
     * 45 * 60 * 1000 = 2,700,000 ms, the window after receipt during which the ad counts as
     * showable.
     */
    public static final long VALID_DURATION_MS = 45 * 60 * 1000;
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Set true only by onADReceive; loadTime is that moment in wall-clock millis, and both return
     * to false and 0 through resetState.
     */
    public boolean adLoaded = false;
    public long loadTime = 0;

    public IntervalAdManager(Activity activity) {
    }

    private void resetState() {
        adLoaded = false;
        loadTime = 0;
    }

    public boolean isAdReady() {
        // Example: received at T, the ad passes at T + 2,700,000 and fails at T + 2,700,001, even
        // when adLoaded is still true.
        boolean isValid = (System.currentTimeMillis() - loadTime) <= VALID_DURATION_MS;
        return interstitialAd != null && adLoaded && isValid;
    }

    public void loadIntervalAd(Activity activity, String appId, String posId, final IAdClubListener.IntervalAdListener adListener) {
        // Clears the old ad and its ready state before creating a new one.
        release();
        UnifiedInterstitialADListener adListener1 = createAdListener(activity, adListener);
        interstitialAd = new UnifiedInterstitialAD(activity, posId, adListener1);
        interstitialAd.setVideoPlayPolicy(1);
        // Plain loadAD pairs with show below, not with the full-screen calls; the outcome arrives
        // through the listener.
        interstitialAd.loadAD();
    }

    public boolean showIntervalAd(Activity activity) {
        // 判断广告是否已经准备展示
        if (!isAdReady()) {
            return false;
        }
        // Reached only when an ad is loaded, unexpired and not released.
        interstitialAd.show(activity);
        return true;
    }

    private UnifiedInterstitialADListener createAdListener(Activity activity, IAdClubListener.IntervalAdListener adListener) {
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // onLoaded is sent before the state is recorded, so isAdReady is false there;
                // showing should wait for onReady.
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
            public void onNoAD(AdError adError) {
                // A null AdError becomes Integer.MIN_VALUE with "onNoAD".
                int code = Integer.MIN_VALUE;
                String message = "onNoAD";
                if (null != adError) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                notifyError(code, message, adListener);
            }

            @Override
            public void onADOpened() {
                // Once the ad is open, the state is cleared, and showIntervalAd returns false
                // until another load succeeds.
                resetState();
                if (adListener != null)
                    adListener.onAdShow();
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
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                resetState();
                if (adListener != null)
                    adListener.onAdDismiss();
            }
        };
        return listener;
    }

    private void notifyError(int code, String message, IAdClubListener.IntervalAdListener adListener) {
        // Errors clear the ready flag before the listener hears about them.
        resetState();
        if (adListener != null)
            adListener.onError(code, message);
    }

    public void release() {
        resetState();
        if (interstitialAd != null) {
            // Exceptions from close or destroy are printed and swallowed, so the reference is
            // still cleared afterwards.
            try {
                interstitialAd.close();
                interstitialAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        interstitialAd = null;
    }

}

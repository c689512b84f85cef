/*
 * Loads one full-screen video ad through the TTAdSdk manager, holds it until it is shown, and
 * passes its load, show, click, skip and close events to an
 * IAdClubListener.FullScreenVideoAdListener. load() releases any previous ad, builds an AdSlot
 * sized to the screen and registers a load listener. When the load succeeds, that listener stores
 * the ad, attaches download and interaction listeners, and marks it loaded with a timestamp.
 * isReady() and show() read the shared fields fullScreenVideoAd, loaded and loadTime. clearState()
 * resets those fields once an ad is shown, closed, skipped or fails, so each display needs a new
 * load().
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import sdk.base.hm.common.utils.ScreenUtils;

public class FullScreenVideoAdWrapper {


    /*-----------------------------------属性 配置   相关   start--------------------------------*/

    public TTAdNative adNative;

    public TTFullScreenVideoAd fullScreenVideoAd;


    /**
     * Set only after a non-null ad arrives, and cleared by clearState(), so a shown or failed ad
     * is not reported ready.
     */
    public boolean loaded = false;

    /**
     * Wall-clock milliseconds of the last successful load, or 0 when nothing is loaded. A value of
     * 0 makes the age check in isReady() fail.
     */
    public long loadTime = 0;

    /**
     * Cache lifetime of a loaded ad: 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    public static final long VALID_DURATION = 60 * 60 * 1000L;

    /*-----------------------------------属性 配置   相关    end--------------------------------*/


    public FullScreenVideoAdWrapper(Activity activity) {
    }

    public boolean isReady() {
        // Age check example: an ad loaded at t=1,000,000 and checked at t=4,700,000 has an age of
        // 3,700,000, which is more than 3,600,000, so it counts as stale and isReady() returns
        // false.
        boolean cacheValid = System.currentTimeMillis() - loadTime <= VALID_DURATION;
        return fullScreenVideoAd != null && loaded && cacheValid;
    }

    private void notifyError(int code, String message, IAdClubListener.FullScreenVideoAdListener adListener) {
        // Resetting first means isReady() is already false when the listener's onError runs.
        clearState();
        if (adListener != null) {
            adListener.onError(code, message);
        }
    }

    private TTAppDownloadListener createDownloadListener() {
        return new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // Only finished downloads and installs are reported to DownloadTracker; the other
                // download callbacks do nothing.
                DownloadTracker.getInstance().reportDownloadFinished(appName, fileName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                DownloadTracker.getInstance().reportInstalled(appName);
            }
        };
    }

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener createInteractionListener(final IAdClubListener.FullScreenVideoAdListener adListener) {
        return new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // a shown ad can't be shown again
                clearState();
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                // Close and skip also reset state, so whichever of these callbacks fires,
                // isReady() turns false and show() refuses a second display.
                clearState();
                if (adListener != null) {
                    adListener.onAdDismiss();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
                clearState();
                if (adListener != null) {
                    adListener.onAdSkip();
                }
            }
        };
    }

    private TTAdNative.FullScreenVideoAdListener createLoadListener(final Activity activity, final IAdClubListener.FullScreenVideoAdListener adListener) {
        return new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                notifyError(code, message, adListener);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad == null) {
                    // A null ad is reported as an error with code Integer.MIN_VALUE and the
                    // message "no fill".
                    notifyError(Integer.MIN_VALUE, "no fill", adListener);
                    return;
                }
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setDownloadListener(createDownloadListener());
                // The ad is registered with AdShowTracker, along with the activity, before the
                // listener hears that it loaded.
                AdShowTracker.getInstance().track(activity, fullScreenVideoAd);
                ad.setFullScreenVideoAdInteractionListener(createInteractionListener(adListener));
                if (adListener != null) {
                    adListener.onLoaded();
                }
                // loaded and loadTime are set after onLoaded() but before onReady(). Because
                // load() released the old ad, isReady() returns false inside onLoaded() and true
                // inside onReady().
                loaded = true;
                loadTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onReady();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        };
    }

    public void load(Activity activity, final String adId, final IAdClubListener.FullScreenVideoAdListener adListener) {
        /*清除状态*/
        release();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
                .build();

        // A fresh TTAdNative is created for every load, from the activity passed in.
        adNative = TTAdSdk.getAdManager().createAdNative(activity);

        adNative.loadFullScreenVideoAd(adSlot, createLoadListener(activity, adListener));
    }

    public boolean show(Activity activity) {
        // Returns false without calling the SDK when no fresh ad is held. After a successful show,
        // the ad's onAdShow callback clears the state.
        if (!isReady()) {
            return false;
        }
        fullScreenVideoAd.showFullScreenVideoAd(activity);
        return true;
    }

    public void release() {
        clearState();
        fullScreenVideoAd = null;
        adNative = null;
    }

    private void clearState() {
        loaded = false;
        loadTime = 0;
    }

}

/*
 * Loads one GDT RewardVideoAD and forwards its events to an IAdClubListener.RewardVideoListener.
 * Readiness combines adLoaded with the ad's own shown flag and expiry time. The video-cached
 * callback sets adLoaded, and a show, an error or release clears it. showRewardVideo plays the ad
 * only when isAdReady holds, and both load and release forget the current ad first.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * One GDT reward video. It is ready from load until it is shown or expires.
 */
public class RewardVideoAdManager {
    public RewardVideoAD rewardVideoAD;
    /**
     * True only between onVideoCached and the next onADShow, onError, load or release.
     */
    public boolean adLoaded = false;

    public RewardVideoAdManager(Activity activity) {
    }

    public boolean isAdReady() {
        // All four must hold: an ad exists, its video has cached, it has not been shown yet, and
        // SystemClock.elapsedRealtime is below the ad's expire timestamp.
        return rewardVideoAD != null && adLoaded && !rewardVideoAD.hasShown()
                && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp();
    }

    public void loadRewardVideo(Activity activity, String appId, String adId, String extra,
                                final IAdClubListener.RewardVideoListener adListener) {
        // Clears the loaded flag before the new ad exists, so isAdReady stays false until the new
        // video caches.
        release();
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (adListener != null) {
                    adListener.onLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                // Readiness is reported here rather than in onADLoad, so onReady comes only once
                // the video is cached.
                adLoaded = true;
                if (adListener != null) {
                    adListener.onReady();
                }
            }

            @Override
            public void onADShow() {
                // Cleared as soon as the ad shows, so isAdReady is false while it plays and
                // afterwards.
                adLoaded = false;
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (adListener != null) {
                    adListener.onReward();
                }
            }

            @Override
            public void onADClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                if (adListener != null) {
                    adListener.onAdDismiss();
                }
            }

            @Override
            public void onError(AdError adError) {
                adLoaded = false;
                if (adListener != null) {
                    adListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        };
        rewardVideoAD = new RewardVideoAD(activity, adId, listener);
        rewardVideoAD.loadAD();
    }

    public void showRewardVideo(Activity activity) {
        // When the ad is not ready nothing happens and the caller gets no result or callback.
        if (isAdReady()) {
            rewardVideoAD.showAD(activity);
        }
    }

    public void release() {
        adLoaded = false;
        // After this isAdReady is false until a new load caches a video.
        rewardVideoAD = null;
    }
}

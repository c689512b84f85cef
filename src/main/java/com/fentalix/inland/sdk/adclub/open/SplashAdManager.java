/*
 * Loads a full-screen splash ad through the com.bytedance.msdk TTSplashAd API and shows it in a
 * container the caller supplies. loadSplashAd releases the previous ad, clears adLoaded, attaches
 * the display listener, and requests an ad sized to the screen with a timeout. The load callback
 * sets adLoaded and reports through onSplashAdLoad, onError or onTimeout. showAd displays the ad
 * only after a successful load. splashAd and adLoaded are the state shared by loading, the
 * callbacks, showAd and release.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;

import sdk.base.hm.common.utils.ScreenUtils;

public class SplashAdManager {

    public TTSplashAd splashAd;
    /**
     * Set only by onSplashAdLoadSuccess and cleared only at the start of loadSplashAd; release
     * leaves it alone, but showAd also requires splashAd to be non-null.
     */
    private boolean adLoaded;

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(Activity activity, String posId, int loadTimeout, final ViewGroup mSplashContainer, final IAdClubListener.SplashAdListener adListener) {
        // 清除资源
        release();
        // Cleared right after release so showAd refuses until this new request succeeds.
        adLoaded = false;
        //step1:创建TTSplashAd对象
        splashAd = new TTSplashAd(activity, posId);
        //step4:设置SplashAd监听器
        splashAd.setTTAdSplashListener(createAdListener(adListener));
        //step2:创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
                .build();
        //step3:调用loadAd请求广告
        splashAd.loadAd(adSlot,createLoadCallback(activity, adListener), loadTimeout);
    }

    private TTSplashAdLoadCallback createLoadCallback(Context context, IAdClubListener.SplashAdListener adListener) {
        return new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                // The flag is set before the null check; if release ran meanwhile, showAd still
                // refuses because splashAd is null.
                adLoaded = true;
                if (getSplashAd() == null) {
                    if (null != adListener) {
                        adListener.onError(Integer.MIN_VALUE, "");
                    }
                    return;
                }
                if (null != adListener) {
                    // Success is signalled with the fixed arguments 7 and null; the ad itself
                    // stays in splashAd for showAd.
                    adListener.onSplashAdLoad(7, null);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // The SDK error's public code and message fields are read directly; a null AdError
                // gives Integer.MAX_VALUE with "onNoAD".
                int code = 0x7FFFFFFF;
                String message = "onNoAD";
                if (null != adError) {
                    code = adError.code;
                    message = adError.message;
                }
                if (null != adListener) {
                    adListener.onError(code, message);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is reported separately from onError and leaves adLoaded false, so
                // showAd returns false.
                if (adListener != null)
                    adListener.onTimeout();
            }
        };
    }

    private TTSplashAdListener createAdListener(IAdClubListener.SplashAdListener adListener) {
        // Display events map one-to-one, except that the SDK's onAdDismiss, when the splash ends
        // without a skip, becomes onAdTimeOver.
        return new TTSplashAdListener() {
            //开屏广告点击回调
            @Override
            public void onAdClicked() {
                if (null != adListener) {
                    adListener.onAdClicked();
                }
            }

            //开屏广告展示回调
            @Override
            public void onAdShow() {
                if (null != adListener) {
                    adListener.onAdShow();
                }
            }

            //开屏广告关闭回调
            @Override
            public void onAdSkip() {
                if (null != adListener) {
                    adListener.onAdSkip();
                }
            }

            //开屏广告自然消失回调
            @Override
            public void onAdDismiss() {
                if (null != adListener) {
                    adListener.onAdTimeOver();
                }
            }
        };
    }

    /**
     * The ad argument is not read. Returns false when the container is missing, the ad was
     * released, or no load has succeeded.
     */
    public boolean showAd(ViewGroup mSplashContainer, Object ad) {
        if (mSplashContainer == null || splashAd == null || !adLoaded) {
            return false;
        }
        splashAd.showAd(mSplashContainer);
        return true;
    }


    /**
     * Destroys and nulls the ad; adLoaded is left for loadSplashAd to reset.
     */
    public void release() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
    }

    private TTSplashAd getSplashAd() {
        return splashAd;
    }
}

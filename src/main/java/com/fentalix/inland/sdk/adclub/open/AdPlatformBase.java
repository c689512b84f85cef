package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * One ad platform behind IAdClubSDK. Every load reports its result through the listener it is
 * given, an error included when the platform's SDK is missing or not initialised.
 */
public abstract class AdPlatformBase {
    /**
     * A format the platform does not offer answers as a platform the app lacks: "not supported".
     */
    protected static void notSupported(IAdClubListener.BaseListener listener) {
        if (listener != null) {
            listener.onError(Integer.MAX_VALUE, "This platform is not supported");
        }
    }

    /**
     * The availability check, then the init check; each failure answers the listener.
     */
    protected boolean canLoad(Context context, IAdClubListener.BaseListener listener) {
        if (!isSdkAvailable()) {
            notSupported(listener);
            return false;
        }
        if (!isSdkInitialized(context)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }
            return false;
        }
        return true;
    }

    public abstract boolean isSdkAvailable();

    public abstract boolean isSdkInitialized(Context context);

    public abstract void initSdk(Application application);

    public void loadSplash(Activity activity, IAdClubParams.Splash splash, IAdClubListener.SplashAdListener listener) {
        notSupported(listener);
    }

    /**
     * Shows a loaded splash in splash.getViewGroup(); false when there is none to show.
     */
    public boolean showSplash(Activity activity, IAdClubParams.Splash splash) {
        return false;
    }

    public void loadBanner(Activity activity, IAdClubParams.Banner banner, IAdClubListener.BannerAdListener listener) {
        notSupported(listener);
    }

    public void loadInterval(Activity activity, IAdClubParams.Interval interval, IAdClubListener.IntervalAdListener listener) {
        notSupported(listener);
    }

    public boolean showInterval(Activity activity, IAdClubParams.Interval interval) {
        return false;
    }

    public boolean isIntervalReady(Activity activity, IAdClubParams.Interval interval) {
        return false;
    }

    public void loadFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo, IAdClubListener.FullScreenVideoAdListener listener) {
        notSupported(listener);
    }

    public boolean showFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        return false;
    }

    public boolean isFullScreenReady(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        return false;
    }

    public void loadNative(Activity activity, IAdClubParams.Native nativeAd, IAdClubListener.NativeAdListener listener) {
        notSupported(listener);
    }

    public void loadFeed(Activity activity, IAdClubParams.Feed feed, IAdClubListener.FeedAdListenerLoad listener) {
        notSupported(listener);
    }

    public void loadElement(Activity activity, IAdClubParams.Element element, IAdClubListener.ElementAdListenerLoad listener) {
        notSupported(listener);
    }

    public void loadDraw(Activity activity, IAdClubParams.Draw draw, IAdClubListener.DrawAdListener listener) {
        notSupported(listener);
    }

    public void loadRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo, IAdClubListener.RewardVideoListener listener) {
        notSupported(listener);
    }

    public void showRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo) {
    }

    public boolean isRewardVideoReady(Activity activity, IAdClubParams.RewardedVideo rewardedVideo) {
        return false;
    }

    /**
     * Releases whatever the platform holds for this ad id.
     */
    public abstract void removeAd(String adId);
}

package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * One ad platform behind IAdClubSDK. Every load reports its result through the listener it is
 * given, an error included when the platform's SDK is missing or not initialised.
 */
public abstract class AdPlatformBase {

    public abstract boolean isSdkAvailable();

    public abstract boolean isSdkInitialized(Context context);

    public abstract void initSdk(Application application);

    public abstract void loadSplash(Activity activity, IAdClubParams.Splash splash, IAdClubListener.SplashAdListener listener);

    /**
     * Shows a loaded splash in splash.getViewGroup(); false when there is none to show.
     */
    public abstract boolean showSplash(Activity activity, IAdClubParams.Splash splash);

    public abstract void loadBanner(Activity activity, IAdClubParams.Banner banner, IAdClubListener.BannerAdListener listener);

    public abstract void loadInterval(Activity activity, IAdClubParams.Interval interval, IAdClubListener.IntervalAdListener listener);

    public abstract boolean showInterval(Activity activity, IAdClubParams.Interval interval);

    public abstract boolean isIntervalReady(Activity activity, IAdClubParams.Interval interval);

    public abstract void loadFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo, IAdClubListener.FullScreenVideoAdListener listener);

    public abstract boolean showFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo);

    public abstract boolean isFullScreenReady(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo);

    public abstract void loadNative(Activity activity, IAdClubParams.Native nativeAd, IAdClubListener.NativeAdListener listener);

    public abstract void loadFeed(Activity activity, IAdClubParams.Feed feed, IAdClubListener.FeedAdListenerLoad listener);

    public abstract void loadElement(Activity activity, IAdClubParams.Element element, IAdClubListener.ElementAdListenerLoad listener);

    public abstract void loadDraw(Activity activity, IAdClubParams.Draw draw, IAdClubListener.DrawAdListener listener);

    public abstract void loadRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo, IAdClubListener.RewardVideoListener listener);

    public abstract void showRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo);

    public abstract boolean isRewardVideoReady(Activity activity, IAdClubParams.RewardedVideo rewardedVideo);

    /**
     * Releases whatever the platform holds for this ad id.
     */
    public abstract void removeAd(String adId);
}

/*
 * Routes every static call to one of four AdPlatformBase instances registered in a static
 * SparseArray keyed by club platform id, chosen by the params' getPlatform value. Loads with an
 * unregistered id answer the listener with Integer.MAX_VALUE and the unsupported message, show and
 * ready calls return false, and showRewardVideo and destroy do nothing. The params object must not
 * be null, since its platform is read before anything else.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

import java.util.Arrays;

/**
 * Static entry point of the platform layer: every call goes to the platform named by the params'
 * club platform id. An id with no platform answers "This platform is not supported".
 */
public class IAdClubSDK {
    /**
     * Only these four ids have a platform; the other club ids fall through to the unsupported
     * path.
     */
    public static final int PLATFORM_TT = 0;
    public static final int PLATFORM_QQ = 1;
    public static final int PLATFORM_KS = 4;
    public static final int PLATFORM_JY = 5;

    /**
     * Filled once when the class loads and not changed afterwards in this class; SparseArray keeps
     * keys sorted, so loops visit ids 0, 1, 4, 5 in that order.
     */
    private static final SparseArray<AdPlatformBase> platforms = new SparseArray<>();

    static {
        platforms.put(PLATFORM_TT, new TtAdPlatform());
        platforms.put(PLATFORM_QQ, new GdtAdPlatform());
        platforms.put(PLATFORM_KS, new KsAdPlatform());
        platforms.put(PLATFORM_JY, new WinAdAdapter());
    }

    /**
     * Initialises every platform whose SDK is present. The app ids come from SdkConfigManager.
     */
    public static void init(Application application) {
        // initSdk is called on each registered platform without checking isSdkAvailable here;
        // loads that go through AdPlatformBase.canLoad fail with please init first until
        // isSdkInitialized holds.
        for (int i = 0; i < platforms.size(); i++) {
            platforms.valueAt(i).initSdk(application);
        }
    }

    /**
     * The club ids of the platforms whose SDK the app carries.
     */
    public static int[] getPlatforms() {
        // Sized for all platforms, then trimmed: if only TT and JY are available, ids fills as 0,
        // 5 and copyOf returns the two-element array {0, 5}.
        int[] ids = new int[platforms.size()];
        int n = 0;
        for (int i = 0; i < platforms.size(); i++) {
            if (platforms.valueAt(i).isSdkAvailable()) {
                ids[n++] = platforms.keyAt(i);
            }
        }
        return Arrays.copyOf(ids, n);
    }

    /**
     * Returns null for an unregistered id and, when a listener is given, reports the error at
     * once; callers check for null before delegating.
     */
    private static AdPlatformBase get(int platform, IAdClubListener.BaseListener listener) {
        AdPlatformBase adPlatform = platforms.get(platform);
        if (adPlatform == null && listener != null) {
            // Same code and message as AdPlatformBase.notSupported, so a caller cannot tell an
            // unregistered id from a platform that lacks the format.
            listener.onError(Integer.MAX_VALUE, "This platform is not supported");
        }
        return adPlatform;
    }

    public static void loadSplash(Activity activity, IAdClubParams.Splash splash, IAdClubListener.SplashAdListener listener) {
        // A registered platform can still answer with an error from its own load, for example
        // through notSupported when it does not override this load.
        AdPlatformBase platform = get(splash.getPlatform(), listener);
        if (platform != null) platform.loadSplash(activity, splash, listener);
    }

    public static boolean showSplash(Activity activity, IAdClubParams.Splash splash) {
        // Show and ready queries pass a null listener, so an unknown id gives false with no
        // callback.
        AdPlatformBase platform = get(splash.getPlatform(), null);
        return platform != null && platform.showSplash(activity, splash);
    }

    public static void loadBanner(Activity activity, IAdClubParams.Banner banner, IAdClubListener.BannerAdListener listener) {
        AdPlatformBase platform = get(banner.getPlatform(), listener);
        if (platform != null) platform.loadBanner(activity, banner, listener);
    }

    public static void loadInterval(Activity activity, IAdClubParams.Interval interval, IAdClubListener.IntervalAdListener listener) {
        AdPlatformBase platform = get(interval.getPlatform(), listener);
        if (platform != null) platform.loadInterval(activity, interval, listener);
    }

    public static boolean showInterval(Activity activity, IAdClubParams.Interval interval) {
        AdPlatformBase platform = get(interval.getPlatform(), null);
        return platform != null && platform.showInterval(activity, interval);
    }

    public static boolean isIntervalReady(Activity activity, IAdClubParams.Interval interval) {
        AdPlatformBase platform = get(interval.getPlatform(), null);
        return platform != null && platform.isIntervalReady(activity, interval);
    }

    public static void loadFullScreen(Activity activity, IAdClubParams.FullScreenVideo video, IAdClubListener.FullScreenVideoAdListener listener) {
        AdPlatformBase platform = get(video.getPlatform(), listener);
        if (platform != null) platform.loadFullScreen(activity, video, listener);
    }

    public static boolean showFullScreen(Activity activity, IAdClubParams.FullScreenVideo video) {
        AdPlatformBase platform = get(video.getPlatform(), null);
        return platform != null && platform.showFullScreen(activity, video);
    }

    public static boolean isFullScreenReady(Activity activity, IAdClubParams.FullScreenVideo video) {
        AdPlatformBase platform = get(video.getPlatform(), null);
        return platform != null && platform.isFullScreenReady(activity, video);
    }

    public static void loadNative(Activity activity, IAdClubParams.Native nativeAd, IAdClubListener.NativeAdListener listener) {
        AdPlatformBase platform = get(nativeAd.getPlatform(), listener);
        if (platform != null) platform.loadNative(activity, nativeAd, listener);
    }

    public static void loadFeed(Activity activity, IAdClubParams.Feed feed, IAdClubListener.FeedAdListenerLoad listener) {
        AdPlatformBase platform = get(feed.getPlatform(), listener);
        if (platform != null) platform.loadFeed(activity, feed, listener);
    }

    public static void loadElement(Activity activity, IAdClubParams.Element element, IAdClubListener.ElementAdListenerLoad listener) {
        AdPlatformBase platform = get(element.getPlatform(), listener);
        if (platform != null) platform.loadElement(activity, element, listener);
    }

    public static void loadDraw(Activity activity, IAdClubParams.Draw draw, IAdClubListener.DrawAdListener listener) {
        AdPlatformBase platform = get(draw.getPlatform(), listener);
        if (platform != null) platform.loadDraw(activity, draw, listener);
    }

    public static void loadRewardVideo(Activity activity, IAdClubParams.RewardedVideo video, IAdClubListener.RewardVideoListener listener) {
        AdPlatformBase platform = get(video.getPlatform(), listener);
        if (platform != null) platform.loadRewardVideo(activity, video, listener);
    }

    /**
     * Returns nothing, so the caller gets no sign of an unknown id or a missing ad.
     */
    public static void showRewardVideo(Activity activity, IAdClubParams.RewardedVideo video) {
        AdPlatformBase platform = get(video.getPlatform(), null);
        if (platform != null) platform.showRewardVideo(activity, video);
    }

    public static boolean isRewardVideoReady(Activity activity, IAdClubParams.RewardedVideo video) {
        AdPlatformBase platform = get(video.getPlatform(), null);
        return platform != null && platform.isRewardVideoReady(activity, video);
    }

    /**
     * Takes the platform id directly rather than params; an unknown id is ignored, otherwise the
     * platform's removeAd gets the adId.
     */
    public static void destroy(Activity activity, int platform, String adId) {
        AdPlatformBase adPlatform = get(platform, null);
        if (adPlatform != null) adPlatform.removeAd(adId);
    }
}

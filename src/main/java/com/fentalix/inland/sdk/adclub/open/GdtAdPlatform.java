/*
 * Adapts the ad SDK behind GDTADManager to the AdPlatformBase interface and sends each kind of ad
 * to a manager object. Every public load method checks two things in order: that the SDK classes
 * are present, found by reflection, and that GDTADManager reports itself initialized. If either
 * check fails, it sends an Integer.MAX_VALUE error to the listener. Splash, banner, interval,
 * full-screen, native and reward managers are cached per ad id in concurrent maps, so later show
 * and ready calls for the same id reach the manager that loaded it. Feed, element and draw each
 * share one manager for all ad ids. Every manager except the draw manager receives
 * SdkConfigManager's getAdAppId(), while initSdk uses getInitAppId().
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.comm.managers.GDTADManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import sdk.base.hm.common.utils.ReflectionUtils;

public class GdtAdPlatform extends AdPlatformBase {

    /**
     * Feed, element and draw managers are single shared instances, not keyed by ad id. Their load
     * methods recreate them if the public field has been set to null.
     */
    public                        NativeFeedAdManager               feedManager        = new NativeFeedAdManager();
    public                        NativeElementAdManager            elementManager     = new NativeElementAdManager();
    public                        DrawAdManager                     drawManager        = new DrawAdManager();
    /**
     * Per-id caches: a manager is created on the first load of an id and reused afterwards. Only
     * removeAd or a load that fails the initialization check takes one out. Splash managers are
     * never removed by this class.
     */
    public ConcurrentMap<String, SplashAdManager2>      splashAds     = new ConcurrentHashMap<>();
    public ConcurrentMap<String, BannerAdManager>       bannerAds          =
            new ConcurrentHashMap<String, BannerAdManager>();
    public ConcurrentMap<String, IntervalAdManager>     intervalAds        =
            new ConcurrentHashMap<String, IntervalAdManager>();
    public ConcurrentMap<String, FullScreenVideoAdManager>    fullScreenAds      =
            new ConcurrentHashMap<String, FullScreenVideoAdManager>();
    public ConcurrentMap<String, NativeExpressAdManager>              nativeAds        =
            new ConcurrentHashMap<String, NativeExpressAdManager>();
    public ConcurrentMap<String, RewardVideoAdManager>  rewardAds       =
            new ConcurrentHashMap<String, RewardVideoAdManager>();

    @Override
    public boolean isSdkAvailable() {
        // The lookup is by class name through ReflectionUtils. A ClassNotFoundException is printed
        // and leaves the result false, which makes every other public method treat the platform as
        // unsupported.
        boolean hasClass = false;
        try {
            hasClass = ReflectionUtils.getClass("com.qq.e.ads.splash.SplashAD") != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return hasClass;
    }

    @Override
    public boolean isSdkInitialized(Context context) {
        // The context is ignored; the answer comes straight from the GDTADManager singleton.
        return GDTADManager.getInstance().isInitialized();
    }

    @Override
    public void initSdk(final Application application) {
        // Without the SDK classes, initialization is skipped silently, and later loads report
        // "This platform is not supported".
        if (!isSdkAvailable()) {
            return;
        }
        // Initialization uses the init app id, whereas each ad load passes getAdAppId() to its
        // manager.
        String appId = SdkConfigManager.getInstance(application.getBaseContext()).getConfig().getInitAppId();
        GDTADManager.getInstance().initWith(application, appId);
    }


    @Override
    public void loadSplash(Activity activity, @NonNull IAdClubParams.Splash splash, IAdClubListener.SplashAdListener adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                // Integer.MAX_VALUE is the code this class uses for both the missing-SDK failure
                // and the not-initialized failure.
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        // Unlike the banner, interval, full-screen, native and reward paths, this failure keeps
        // any cached SplashAdManager2 for the id.
        if (!isSdkInitialized(activity)) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadSplashAd(activity, splash.getAdId(), splash.getTimeOut(), splash.getViewGroup(), adListener);
    }


    @Override
    public boolean showSplash(Activity activity, IAdClubParams.Splash splash) {
        if (!isSdkAvailable()) {
            return false;
        }
        // Only SDK availability is checked here. showSplashAd returns false when no load was ever
        // made for this id, and otherwise hands the object argument to the manager unchanged.
        return showSplashAd(activity, splash.getAdId(), splash.getViewGroup(), splash.getObject());
    }

    @Override
    public void loadBanner(Activity activity, IAdClubParams.Banner banner, IAdClubListener.BannerAdListener adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isSdkInitialized(activity)) {
            // Releasing and removing the cached manager means the next load that passes the check
            // builds a fresh BannerAdManager for this id.
            removeBannerAd(banner.getAdId());
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // getRefresh() is passed as the manager's countInterval argument.
        loadBannerAd(activity, banner.getAdId(), banner.getWidth(), banner.getHeight(), banner.getRefresh(), adListener);
    }

    @Override
    public void loadInterval(Activity activity, IAdClubParams.Interval interval, IAdClubListener.IntervalAdListener adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isSdkInitialized(activity)) {
            removeIntervalAd(interval.getAdId());
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadIntervalAd(activity, interval.getAdId(), adListener);
    }

    @Override
    public boolean showInterval(Activity activity, IAdClubParams.Interval interval) {
        if (!isSdkAvailable()) {
            return false;
        }
        return showIntervalAd(activity, interval.getAdId());
    }

    @Override
    public boolean isIntervalReady(Activity activity, IAdClubParams.Interval interval) {
        if (!isSdkAvailable()) {
            return false;
        }
        return isIntervalLoaded(activity, interval.getAdId());
    }

    @Override
    public void loadFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo, IAdClubListener.FullScreenVideoAdListener adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        if (!isSdkInitialized(activity)) {
            removeFullScreenAd(fullScreenVideo.getAdId());
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadFullScreenAd(activity, fullScreenVideo.getAdId(), adListener);
    }

    @Override
    public boolean showFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        if (!isSdkAvailable()) {
            return false;
        }
        return showFullScreenAd(activity, fullScreenVideo.getAdId());
    }

    @Override
    public boolean isFullScreenReady(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        if (!isSdkAvailable()) {
            return false;
        }
        return isFullScreenLoaded(activity, fullScreenVideo.getAdId());
    }

    @Override
    public void loadNative(Activity activity, IAdClubParams.Native nativeAd, IAdClubListener.NativeAdListener adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }

        if (!isSdkInitialized(activity)) {
            removeNativeAd(nativeAd.getAdId());
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadNativeAd(activity, nativeAd.getAdId(), nativeAd.getWidth(), nativeAd.getHeight(), adListener);
    }

    @Override
    public void loadFeed(Activity activity, IAdClubParams.Feed feed, IAdClubListener.FeedAdListenerLoad adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isSdkInitialized(activity)) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        // Feed, element and draw requests pass a count of ads to load, and leave their shared
        // managers alone when the initialization check fails.
        loadFeedAd(activity, feed.getAdId(), feed.getCount(), adListener);
    }

    @Override
    public void loadElement(Activity activity, IAdClubParams.Element element, IAdClubListener.ElementAdListenerLoad adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isSdkInitialized(activity)) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadElementAd(activity, element.getAdId(), element.getCount(), adListener);
    }

    @Override
    public void loadDraw(Activity activity, IAdClubParams.Draw draw, IAdClubListener.DrawAdListener adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isSdkInitialized(activity)) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadDrawAd(activity, draw.getAdId(), draw.getCount(), adListener);
    }

    @Override
    public void loadRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo, IAdClubListener.RewardVideoListener adListener) {
        if (!isSdkAvailable()) {
            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }
            return;
        }
        if (!isSdkInitialized(activity)) {
            removeRewardAd(rewardedVideo.getAdId());

            if (adListener != null) {
                adListener.onError(Integer.MAX_VALUE, "please init first");
            }
            return;
        }
        loadRewardVideoAd(activity, rewardedVideo.getAdId(), rewardedVideo.getOrientation(), rewardedVideo.getExtra(),
                          adListener);
    }

    @Override
    public void showRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo) {
        if (!isSdkAvailable()) {
            return;
        }
        // Returns nothing, so the caller gets no signal about the outcome. If no manager exists
        // for the id, the call does nothing.
        showRewardAd(activity, rewardedVideo.getAdId());
    }

    @Override
    public boolean isRewardVideoReady(Activity activity, IAdClubParams.RewardedVideo rewardedVideo) {
        if (!isSdkAvailable()) {
            return false;
        }
        return isRewardLoaded(activity, rewardedVideo.getAdId());
    }

    @Override
    public void removeAd(String adId) {
        // Clears every per-id cache except splash. The shared feed, element and draw managers are
        // left untouched.
        removeBannerAd(adId);
        removeIntervalAd(adId);
        removeNativeAd(adId);
        removeFullScreenAd(adId);
        removeRewardAd(adId);
    }

    private void removeBannerAd(String adId) {
        // release() runs on the manager before it is taken out of the map; an id that is not
        // cached is a no-op.
        if (bannerAds.containsKey(adId)) {
            bannerAds.get(adId).release();
            bannerAds.remove(adId);
        }
    }

    private void removeIntervalAd(String adId) {
        if (intervalAds.containsKey(adId)) {
            intervalAds.get(adId).release();
            intervalAds.remove(adId);
        }
    }

    private void removeFullScreenAd(String adId) {
        if (fullScreenAds.containsKey(adId)) {
            fullScreenAds.get(adId).release();
            fullScreenAds.remove(adId);
        }
    }

    private void removeNativeAd(String adId) {
        if (nativeAds.containsKey(adId)) {
            // Native managers are torn down with destroy() rather than release().
            nativeAds.get(adId).destroy();
            nativeAds.remove(adId);
        }
    }

    private void removeRewardAd(String adId) {
        if (rewardAds.containsKey(adId)) {
            rewardAds.get(adId).release();
            rewardAds.remove(adId);
        }
    }

    private void loadSplashAd(Activity activity, String adId, int timeout, ViewGroup viewGroup,
                             IAdClubListener.SplashAdListener splashAdListener) {
        SplashAdManager2 splashAd;
        // Get-or-create: the first load for an id stores a new manager and later loads reuse it,
        // so showSplashAd finds the same instance by id.
        if (splashAds.containsKey(adId)) {
            splashAd = splashAds.get(adId);
        } else {
            splashAd = new SplashAdManager2();
            splashAds.put(adId, splashAd);
        }
        splashAd.loadSplashAd(activity,
                    SdkConfigManager.getInstance(activity).getConfig().getAdAppId(),
                    adId, timeout, viewGroup, splashAdListener);
    }

    private boolean showSplashAd(Activity activity, String adId, ViewGroup parent, Object object) {
        SplashAdManager2 splashAd = splashAds.get(adId);
        if (splashAd == null) {
            return false;
        }
        return splashAd.showSplashAd(parent, object);
    }

    private void loadBannerAd(Activity activity, String adId, float width, float height, int countInterval,
                             IAdClubListener.BannerAdListener adListener) {
        BannerAdManager banner;
        if (bannerAds.containsKey(adId)) {
            banner = bannerAds.get(adId);
        } else {
            banner = new BannerAdManager(activity);
            bannerAds.put(adId, banner);
        }
        // Width is truncated to int, so 320.7f becomes 320, while height is passed on as a float.
        banner.loadBanner(activity,
                           SdkConfigManager.getInstance(activity).getConfig().getAdAppId(),
                           adId, (int) width, height, countInterval, adListener);

    }

    private void loadIntervalAd(Activity activity, String adId,
                               IAdClubListener.IntervalAdListener adListener) {
	    IntervalAdManager interval;
	    if (intervalAds.containsKey(adId)) {
            interval = intervalAds.get(adId);
        } else {
            interval = new IntervalAdManager(activity);
            intervalAds.put(adId, interval);
        }
        interval.loadIntervalAd(activity,
                                 SdkConfigManager.getInstance(activity).getConfig().getAdAppId(),
                                 adId, adListener);
    }

    private boolean showIntervalAd(Activity activity, String adId) {
        IntervalAdManager interval = intervalAds.get(adId);
        // A missing manager means nothing was ever loaded for this id, so there is nothing to
        // show.
        if (interval == null) {
            return false;
        }
        return interval.showIntervalAd(activity);
    }

    private boolean isIntervalLoaded(Activity activity, String adId) {
        IntervalAdManager interval = intervalAds.get(adId);
        // A missing manager counts as not ready; otherwise the manager's own isAdReady() decides.
        if (interval == null) {
            return false;
        }
        return interval.isAdReady();
    }

    private void loadFullScreenAd(Activity activity, String adId,
                                               IAdClubListener.FullScreenVideoAdListener adListener) {
	    FullScreenVideoAdManager fullScreen;
        if (fullScreenAds.containsKey(adId)) {
            fullScreen = fullScreenAds.get(adId);
        } else {
            fullScreen = new FullScreenVideoAdManager(activity);
            fullScreenAds.put(adId, fullScreen);
        }
        // The manager receives the ad app id from SdkConfigManager, not the init app id.
        fullScreen.loadFullScreenAd(activity,
                                 SdkConfigManager.getInstance(activity).getConfig().getAdAppId(),
                                 adId, adListener);
    }

    private boolean showFullScreenAd(Activity activity, String adId) {
        FullScreenVideoAdManager fullScreen = fullScreenAds.get(adId);
        if (fullScreen == null) {
            return false;
        }
        return fullScreen.showFullScreenAd(activity);
    }

    private boolean isFullScreenLoaded(Activity activity, String adId) {
        FullScreenVideoAdManager fullScreen = fullScreenAds.get(adId);
        if (fullScreen == null) {
            return false;
        }
        return fullScreen.isAdReady();
    }



    private void loadNativeAd(Activity activity, String adId, float expectWidth, float expectHeight,
                             IAdClubListener.NativeAdListener nativeAdListener) {
        NativeExpressAdManager nativeAd;
        if (nativeAds.containsKey(adId)) {
            nativeAd = nativeAds.get(adId);
        } else {
            nativeAd = new NativeExpressAdManager(activity);
            nativeAds.put(adId, nativeAd);
        }
        nativeAd.loadNativeExpressAd(activity,
                                     SdkConfigManager.getInstance(activity).getConfig().getAdAppId(),
                                     adId, expectWidth, expectHeight, nativeAdListener);
    }

    private void loadFeedAd(Activity activity, String adId, int count, IAdClubListener.FeedAdListenerLoad nativeExpressAdListener) {
        // Recreates the shared manager if it was set to null through the public field.
        if (feedManager == null) {
            this.feedManager = new NativeFeedAdManager();
        }
        String appId = SdkConfigManager.getInstance(activity).getConfig().getAdAppId();
        feedManager.loadFeedAd(activity, appId, adId, count, nativeExpressAdListener);
    }

    private void loadElementAd(Activity activity, String adId, int count, IAdClubListener.ElementAdListenerLoad nativeExpressAdListener) {
        if (elementManager == null) {
            this.elementManager = new NativeElementAdManager();
        }
        String appId = SdkConfigManager.getInstance(activity).getConfig().getAdAppId();
        elementManager.loadElementAd(activity, appId, adId, count, nativeExpressAdListener);
    }

    private void loadDrawAd(Activity activity, String adId, int count, IAdClubListener.DrawAdListener nativeExpressAdListener) {
        if (drawManager == null) {
            this.drawManager = new DrawAdManager();
        }
        // Unlike the other loaders, the draw manager gets no app id from SdkConfigManager.
        drawManager.loadDrawAd(activity, adId, count, nativeExpressAdListener);
    }

    private void loadRewardVideoAd(Activity activity, String adId, int orientation, String extraInfo,
                                  IAdClubListener.RewardVideoListener rewardVideoAdListener) {
        RewardVideoAdManager reward;
        if (rewardAds.containsKey(adId)) {
            reward = rewardAds.get(adId);
        } else {
            reward = new RewardVideoAdManager(activity);
            rewardAds.put(adId, reward);
        }
        // The reward manager receives the app id, ad id, extra string and listener.
        reward.loadRewardVideo(activity,
                 SdkConfigManager.getInstance(activity).getConfig().getAdAppId(),
                 adId, extraInfo, rewardVideoAdListener);
    }

    private void showRewardAd(Activity activity, String adId) {
        RewardVideoAdManager reward = rewardAds.get(adId);
        if (reward == null) {
            return;
        }
        reward.showRewardVideo(activity);
    }

    private boolean isRewardLoaded(Activity activity, String adId) {
        RewardVideoAdManager reward = rewardAds.get(adId);
        if (reward == null) {
            return false;
        }
        return reward.isAdReady();
    }
}

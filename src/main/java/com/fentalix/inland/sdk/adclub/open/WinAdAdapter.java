/*
 * Routes ad requests for the Win open SDK by format to loader objects, after checking that the SDK
 * classes are present and that initSdk has succeeded. Splash, banner, interval, native,
 * full-screen and rewarded loaders are stored per ad id in concurrent maps, so later ready and
 * show calls for that id find them. Feed, element and draw each use one shared loader. initSdk
 * must run first: until then every load reports an error through its listener and every show or
 * ready query returns false. removeAd, and loads of the per-id formats made before initialization,
 * release stored loaders so a later load starts fresh.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.win.opensdk.PBInitialize;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import sdk.base.hm.common.utils.ReflectionUtils;

public class WinAdAdapter extends AdPlatformBase {
    public FeedAdLoader feedAdLoader;
    public ElementAdLoader elementAdLoader;
    public DrawAdLoader drawAdLoader;
    /**
     * Keyed by ad id; an entry is created by the first load for that id and is what the matching
     * show or ready query looks up, so querying an id that was never loaded, or was removed, gives
     * false.
     */
    public ConcurrentMap<String, SplashAdLoader> splashAds;
    public ConcurrentMap<String, BannerAdLoader> bannerAds;
    public ConcurrentMap<String, FullScreenVideoAdLoader> fullScreenVideoAds;
    public ConcurrentMap<String, IntervalAdLoader> intervalAds;
    public ConcurrentMap<String, NativeAdLoader> nativeAds;
    public ConcurrentMap<String, RewardedVideoAdLoader> rewardedVideoAds;
    /**
     * Set only after PBInitialize.init returns without throwing; nothing here sets it back to
     * false.
     */
    public boolean initialized = false;

    public WinAdAdapter() {
        this.feedAdLoader = new FeedAdLoader();
        this.drawAdLoader = new DrawAdLoader();
        this.splashAds = new ConcurrentHashMap();
        this.bannerAds = new ConcurrentHashMap();
        this.fullScreenVideoAds = new ConcurrentHashMap();
        this.intervalAds = new ConcurrentHashMap();
        this.nativeAds = new ConcurrentHashMap();
        this.rewardedVideoAds = new ConcurrentHashMap();
    }

    @Override
    public boolean isSdkAvailable() {
        try {
            // Availability is decided by whether the SDK entry class can be found by name, so
            // without the Win SDK bundled the load methods report the platform as unsupported
            // instead of failing.
            return ReflectionUtils.getClass("com.win.opensdk.PBInitialize") != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isSdkInitialized(Context context) {
        // The context is ignored; the answer is the flag set by initSdk, not a query to the SDK.
        return this.initialized;
    }

    @Override
    public boolean showInterval(Activity activity, IAdClubParams.Interval interval) {
        // Returns false without looking at the loaders until initSdk has succeeded, and false as
        // well when no interval loader exists for the id.
        return !this.isSdkInitialized(activity) ? false : this.showIntervalById(activity, interval.getAdId());
    }

    @Override
    public void initSdk(Application application) {
        if (this.isSdkAvailable()) {
            // The app id comes from the shared SDK configuration; if the SDK class is missing the
            // method does nothing and initialized stays false.
            Context context = application.getBaseContext();
            String appId = SdkConfigManager.getInstance(context).getConfig().getWinAppId();

            try {
                PBInitialize.init(context, appId);
                this.initialized = true;
            } catch (Exception e) {
                // An exception from init is printed and swallowed, so a failed init shows up later
                // only as "please init first" errors from the load methods.
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean showFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        return !this.isSdkInitialized(activity) ? false : this.showFullScreenVideoById(activity, fullScreenVideo.getAdId());
    }

    @Override
    public void showRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo) {
        if (this.isSdkInitialized(activity)) {
            // Unlike the other show methods this returns nothing, so a caller cannot tell whether
            // a rewarded video was shown; an id with no loader is silently ignored.
            this.playRewardedVideoById(activity, rewardedVideo.getAdId());
        }
    }

    @Override
    public void loadSplash(Activity activity, IAdClubParams.Splash splash, IAdClubListener.SplashAdListener listener) {
        // Checks run in a fixed order: a missing SDK gives "This platform is not supported", then
        // a missing init gives "please init first", both with code Integer.MAX_VALUE, and only
        // then does the load go ahead; with a null listener the error is simply not reported.
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            this.loadSplashAd(activity, splash.getAdId(), listener);
        }
    }

    @Override
    public boolean showSplash(Activity activity, IAdClubParams.Splash splash) {
        if (!this.isSdkInitialized(activity)) {
            return false;
        } else {
            // The view group and extra object from the params go straight to the splash loader,
            // which decides how the ad is placed.
            return this.showSplashAd(activity, splash.getAdId(), splash.getViewGroup(), splash.getObject());
        }
    }

    @Override
    public void loadInterval(Activity activity, IAdClubParams.Interval interval, IAdClubListener.IntervalAdListener listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            // Loading before initialization also drops any loader already stored for this id, so
            // an earlier ad can no longer be reached through showInterval or isIntervalReady.
            this.releaseInterval(interval.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            this.loadIntervalAd(activity, interval.getAdId(), listener);
        }
    }

    @Override
    public boolean isIntervalReady(Activity activity, IAdClubParams.Interval interval) {
        return !this.isSdkInitialized(activity) ? false : this.isIntervalReadyById(activity, interval.getAdId());
    }

    @Override
    public void loadFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo, IAdClubListener.FullScreenVideoAdListener listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            this.releaseFullScreenVideo(fullScreenVideo.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            this.loadFullScreenVideoAd(activity, fullScreenVideo.getAdId(), listener);
        }
    }

    @Override
    public boolean isFullScreenReady(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        return !this.isSdkInitialized(activity) ? false : this.isFullScreenVideoReadyById(activity, fullScreenVideo.getAdId());
    }

    @Override
    public void loadBanner(Activity activity, IAdClubParams.Banner banner, IAdClubListener.BannerAdListener listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            this.releaseBanner(banner.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            // Width, height and refresh are passed on unchanged from the banner params.
            this.loadBannerAd(activity, banner.getAdId(), banner.getWidth(), banner.getHeight(), banner.getRefresh(), listener);
        }
    }

    @Override
    public void loadNative(Activity activity, IAdClubParams.Native aNative, IAdClubListener.NativeAdListener listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            this.releaseNative(aNative.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            this.loadNativeAd(activity, aNative.getAdId(), aNative.getWidth(), aNative.getHeight(), listener);
        }
    }

    /**
     * Feed, element and draw share one loader each, whatever the ad id, and unlike the per-id
     * formats nothing is released when the SDK is not initialized.
     */
    @Override
    public void loadFeed(Activity activity, IAdClubParams.Feed feed, IAdClubListener.FeedAdListenerLoad listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            this.loadFeedAd(activity, feed.getAdId(), listener);
        }
    }

    @Override
    public void loadElement(Activity activity, IAdClubParams.Element element, IAdClubListener.ElementAdListenerLoad listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            this.loadElementAd(activity, element.getAdId(), listener);
        }
    }

    @Override
    public void loadDraw(Activity activity, IAdClubParams.Draw draw, IAdClubListener.DrawAdListener listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            // The requested count comes from the draw params and goes to the shared draw loader
            // together with the ad id.
            this.loadDrawAd(activity, draw.getAdId(), draw.getCount(), listener);
        }
    }

    @Override
    public void loadRewardVideo(Activity activity, IAdClubParams.RewardedVideo rewardedVideo, IAdClubListener.RewardVideoListener listener) {
        if (!this.isSdkAvailable()) {
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "This platform is not supported");
            }

        } else if (!this.isSdkInitialized(activity)) {
            this.releaseRewardedVideo(rewardedVideo.getAdId());
            if (listener != null) {
                listener.onError(Integer.MAX_VALUE, "please init first");
            }

        } else {
            // Orientation and the extra string come from the rewarded params and reach the loader
            // unchanged.
            this.loadRewardedVideoAd(activity, rewardedVideo.getAdId(), rewardedVideo.getOrientation(), rewardedVideo.getExtra(), listener);
        }
    }

    @Override
    public boolean isRewardVideoReady(Activity activity, IAdClubParams.RewardedVideo rewardedVideo) {
        return !this.isSdkInitialized(activity) ? false : this.isRewardedVideoReadyById(activity, rewardedVideo.getAdId());
    }

    /**
     * Releases the banner, interval, native, full-screen and rewarded loaders stored under this
     * id; splash loaders and the shared feed, element and draw loaders are left as they are, and
     * formats with no entry for the id are skipped.
     */
    @Override
    public void removeAd(String unitId) {
        this.releaseBanner(unitId);
        this.releaseInterval(unitId);
        this.releaseNative(unitId);
        this.releaseFullScreenVideo(unitId);
        this.releaseRewardedVideo(unitId);
    }

    /**
     * Gets or creates the loader for this id and keeps it in the map, so a later showSplash with
     * the same id finds the ad this call loads.
     */
    private void loadSplashAd(Activity activity, String adId, IAdClubListener.SplashAdListener splashAdListener) {
        SplashAdLoader currentInstance;
        if (this.splashAds.containsKey(adId)) {
            currentInstance = this.splashAds.get(adId);
        } else {
            currentInstance = new SplashAdLoader();
            this.splashAds.put(adId, currentInstance);
        }

        currentInstance.load(activity, adId, splashAdListener);
    }

    private boolean showSplashAd(Activity activity, String adId, ViewGroup viewGroup, Object object) {
        SplashAdLoader adWrapper = this.splashAds.get(adId);
        if (adWrapper == null) {
            return false;
        } else {
            return adWrapper.show(viewGroup, object);
        }
    }

    private void loadBannerAd(Activity activity, String adId, float w, float h, int refresh, IAdClubListener.BannerAdListener bannerAdListener) {
        BannerAdLoader adWrapper;
        if (this.bannerAds.containsKey(adId)) {
            adWrapper = this.bannerAds.get(adId);
        } else {
            // The activity of the first load for an id is the one passed to the loader's
            // constructor; later loads for that id reuse the same loader and pass their activity
            // only to load.
            adWrapper = new BannerAdLoader(activity);
            this.bannerAds.put(adId, adWrapper);
        }
        SdkConfigManager.getInstance(activity).getConfig().getBannerConfig();
        adWrapper.load(activity, adId, w, h, refresh, bannerAdListener);
    }

    private void loadIntervalAd(Activity activity, String adId, IAdClubListener.IntervalAdListener intervalAdListener) {
        IntervalAdLoader adWrapper;
        if (this.intervalAds.containsKey(adId)) {
            adWrapper = this.intervalAds.get(adId);
        } else {
            adWrapper = new IntervalAdLoader(activity);
            this.intervalAds.put(adId, adWrapper);
        }

        adWrapper.load(activity, adId, intervalAdListener);
    }

    private void loadFullScreenVideoAd(Activity activity, String adId, IAdClubListener.FullScreenVideoAdListener fullScreenVideoAdListener) {
        FullScreenVideoAdLoader adWrapper;
        if (this.fullScreenVideoAds.containsKey(adId)) {
            adWrapper = this.fullScreenVideoAds.get(adId);
        } else {
            adWrapper = new FullScreenVideoAdLoader(activity);
            this.fullScreenVideoAds.put(adId, adWrapper);
        }

        adWrapper.load(activity, adId, fullScreenVideoAdListener);
    }

    private void loadNativeAd(Activity activity, String adId, float w, float h, IAdClubListener.NativeAdListener nativeAdListener) {
        NativeAdLoader adWrapper;
        if (this.nativeAds.containsKey(adId)) {
            adWrapper = this.nativeAds.get(adId);
        } else {
            adWrapper = new NativeAdLoader(activity);
            this.nativeAds.put(adId, adWrapper);
        }

        adWrapper.load(activity, adId, w, h, nativeAdListener);
    }

    private void loadFeedAd(Activity activity, String adId, IAdClubListener.FeedAdListenerLoad feedAdListenerLoad) {
        // Created lazily if null; feed and draw loaders are also built in the constructor, while
        // the element loader is first created here on its first use.
        if (this.feedAdLoader == null) {
            this.feedAdLoader = new FeedAdLoader();
        }

        this.feedAdLoader.load(activity, adId, feedAdListenerLoad);
    }

    private void loadElementAd(Activity activity, String adId, IAdClubListener.ElementAdListenerLoad elementAdListenerLoad) {
        if (this.elementAdLoader == null) {
            this.elementAdLoader = new ElementAdLoader();
        }

        this.elementAdLoader.load(activity, adId, elementAdListenerLoad);
    }

    private void loadDrawAd(Activity activity, String adId, int count, IAdClubListener.DrawAdListener drawAdListener) {
        if (this.drawAdLoader == null) {
            this.drawAdLoader = new DrawAdLoader();
        }

        this.drawAdLoader.load(activity, adId, count, drawAdListener);
    }

    private void loadRewardedVideoAd(Activity activity, String adId, int orientation, String extra, IAdClubListener.RewardVideoListener rewardVideoListener) {
        RewardedVideoAdLoader adWrapper;
        if (this.rewardedVideoAds.containsKey(adId)) {
            adWrapper = this.rewardedVideoAds.get(adId);
        } else {
            adWrapper = new RewardedVideoAdLoader(activity);
            this.rewardedVideoAds.put(adId, adWrapper);
        }

        adWrapper.load(activity, adId, orientation, extra, rewardVideoListener);
    }

    private void releaseBanner(String adId) {
        // Releases the loader before removing its entry, so the next load for this id builds a new
        // one; an id with no entry is a no-op.
        if (this.bannerAds.containsKey(adId)) {
            this.bannerAds.get(adId).release();
            this.bannerAds.remove(adId);
        }
    }

    private void releaseInterval(String adId) {
        if (this.intervalAds.containsKey(adId)) {
            this.intervalAds.get(adId).release();
            this.intervalAds.remove(adId);
        }
    }

    private void releaseFullScreenVideo(String adId) {
        if (this.fullScreenVideoAds.containsKey(adId)) {
            this.fullScreenVideoAds.get(adId).release();
            this.fullScreenVideoAds.remove(adId);
        }
    }

    private void releaseNative(String adId) {
        if (this.nativeAds.containsKey(adId)) {
            this.nativeAds.get(adId).release();
            this.nativeAds.remove(adId);
        }
    }

    private void releaseRewardedVideo(String adId) {
        if (this.rewardedVideoAds.containsKey(adId)) {
            this.rewardedVideoAds.get(adId).release();
            this.rewardedVideoAds.remove(adId);
        }
    }

    private boolean showIntervalById(Activity activity, String unitId) {
        // Returns false when no interval loader exists for the id; otherwise the result is
        // whatever the loader's show reports.
        IntervalAdLoader adWrapper = this.intervalAds.get(unitId);
        if (adWrapper == null) {
            return false;
        } else {
            return adWrapper.show(activity);
        }
    }

    private boolean isIntervalReadyById(Activity activity, String unitId) {
        IntervalAdLoader adWrapper = this.intervalAds.get(unitId);
        if (adWrapper == null) {
            return false;
        } else {
            return adWrapper.isReady();
        }
    }

    private boolean showFullScreenVideoById(Activity activity, String unitId) {
        FullScreenVideoAdLoader adWrapper = this.fullScreenVideoAds.get(unitId);
        if (adWrapper == null) {
            return false;
        } else {
            return adWrapper.show(activity);
        }
    }

    private boolean isFullScreenVideoReadyById(Activity activity, String unitId) {
        FullScreenVideoAdLoader adWrapper = this.fullScreenVideoAds.get(unitId);
        if (adWrapper == null) {
            return false;
        } else {
            return adWrapper.isReady();
        }
    }

    private boolean isRewardedVideoReadyById(Activity activity, String unitId) {
        // Same lookup as the other ready queries: no stored loader means not ready.
        RewardedVideoAdLoader adWrapper = this.rewardedVideoAds.get(unitId);
        if (adWrapper == null) {
            return false;
        } else {
            return adWrapper.isReady();
        }
    }

    private void playRewardedVideoById(Activity activity, String unitId) {
        RewardedVideoAdLoader adWrapper = this.rewardedVideoAds.get(unitId);
        if (adWrapper != null) {
            // The loader's show result is dropped, which is why showRewardVideo has nothing to
            // return.
            adWrapper.show(activity);
        }
    }
}

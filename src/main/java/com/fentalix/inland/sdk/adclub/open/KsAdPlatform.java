/*
 * Adapts the Kuaishou SDK to AdPlatformBase for splash and interval ads. initSdk reads the Ks app
 * id from SdkConfigManager and records whether KsAdSDK.init succeeded. Each load first passes
 * canLoad, then creates or reuses a loader kept per ad id in a concurrent map. Show and ready
 * calls look that loader up by the same ad id, so for an id that was never loaded they return
 * false. removeAd takes the id out of both maps and releases what it held.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import sdk.base.hm.common.utils.ReflectionUtils;

/**
 * Kuaishou: splash ads (KsSplashAdLoader) and interval ads (KsInterstitialAdapter), one per ad id.
 * Its other formats answer "not supported".
 */
public class KsAdPlatform extends AdPlatformBase {
    /**
     * Keyed by ad id; each splash load for an id puts a fresh loader in its place.
     */
    public ConcurrentMap<String, KsSplashAdLoader> splashAds = new ConcurrentHashMap<>();
    /**
     * Keyed by ad id; one adapter per id is kept and reused across loads.
     */
    public ConcurrentMap<String, KsInterstitialAdapter> intervalAds = new ConcurrentHashMap<>();
    /**
     * Set only by initSdk, from the boolean KsAdSDK.init returns; stays false when the SDK classes
     * are absent.
     */
    public boolean initialized;

    @Override
    public boolean isSdkAvailable() {
        try {
            // Looks the class up by name; a ClassNotFoundException from the lookup counts as
            // unavailable.
            return ReflectionUtils.getClass("com.kwad.sdk.api.KsAdSDK") != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isSdkInitialized(Context context) {
        return initialized;
    }

    @Override
    public void initSdk(Application application) {
        // Without the SDK classes initialisation is skipped and initialized stays false.
        if (isSdkAvailable()) {
            String appId = SdkConfigManager.getInstance(application).getConfig().getKsAppId();
            initialized = KsAdSDK.init(application, new SdkConfig.Builder().appId(appId).build());
        }
    }

    @Override
    public void loadSplash(Activity activity, IAdClubParams.Splash splash, IAdClubListener.SplashAdListener listener) {
        if (canLoad(activity, listener)) {
            KsSplashAdLoader loader = new KsSplashAdLoader();
            // Stored before the load starts, so a showSplash for this ad id finds this loader once
            // the ad has loaded.
            splashAds.put(splash.getAdId(), loader);
            loader.loadSplashScreen(activity, splash.getAdId(), splash.getTimeOut(), splash.getViewGroup(), listener);
        }
    }

    @Override
    public boolean showSplash(Activity activity, IAdClubParams.Splash splash) {
        KsSplashAdLoader loader = splashAds.get(splash.getAdId());
        return loader != null && loader.attachFragment(activity, splash.getViewGroup(), splash.getObject());
    }

    @Override
    public void loadInterval(Activity activity, IAdClubParams.Interval interval, IAdClubListener.IntervalAdListener listener) {
        if (canLoad(activity, listener)) {
            // Reuses the adapter already held for this ad id, creating and storing one only the
            // first time.
            KsInterstitialAdapter adapter = intervalAds.get(interval.getAdId());
            if (adapter == null) {
                adapter = new KsInterstitialAdapter(activity);
                intervalAds.put(interval.getAdId(), adapter);
            }
            adapter.load(activity, interval.getAdId(), listener);
        }
    }

    @Override
    public boolean showInterval(Activity activity, IAdClubParams.Interval interval) {
        KsInterstitialAdapter adapter = intervalAds.get(interval.getAdId());
        return adapter != null && adapter.show(activity);
    }

    @Override
    public boolean isIntervalReady(Activity activity, IAdClubParams.Interval interval) {
        KsInterstitialAdapter adapter = intervalAds.get(interval.getAdId());
        return adapter != null && adapter.isReady();
    }

    @Override
    public void removeAd(String adId) {
        // An id may hold a splash, an interval ad, both or neither; each is removed and released
        // on its own.
        KsSplashAdLoader loader = splashAds.remove(adId);
        if (loader != null) {
            loader.release();
        }
        KsInterstitialAdapter adapter = intervalAds.remove(adId);
        if (adapter != null) {
            adapter.release();
        }
    }
}
